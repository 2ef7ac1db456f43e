package com.belritra.express.pelnoto.messages.data

import androidx.annotation.Keep
import gf.j_2
import kotlinx.serialization.Serializable

/**
 * When decoding, the fields with defaults may be absent and all the others are required.
 */
@Serializable
@Keep
data class PelnoToConfigurationDto(
    val pelnoToMode: String,
    val listBehavior: String,
    val barcodeRegexValidation: String? = null,
    val barcodeTransformations: j_2? = null,
    val licenseKey: String,
    val symbologies: j_2
)
