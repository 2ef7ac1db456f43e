package com.belritra.datacapture.core.ui.serialization

import androidx.annotation.Keep

/**
 * A class for deserializing [DataCaptureView] components.
 */
class DataCaptureViewDeserializer(
    @field:Keep private val modeDeserializers: List<Any>
) {
}
