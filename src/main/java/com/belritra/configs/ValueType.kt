/*
 * Value types that kotlinx.serialization encodes by their SerialName strings, not constant names.
 */
package com.belritra.configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ValueType {
    @SerialName("auto")
    AUTO,

    @SerialName("date")
    DATE
}
