/*
 * Table types that kotlinx.serialization writes and reads under their SerialName strings rather
 * than constant names.
 */
package com.belritra.configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TableType {
    @SerialName("onlyData")
    ONLY_DATA,

    @SerialName("full")
    FULL,

    @SerialName("custom")
    CUSTOM
}
