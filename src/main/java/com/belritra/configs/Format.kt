/*
 * Output format for kotlinx.serialization; csv is its only constant.
 */
package com.belritra.configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Format {
    @SerialName("csv")
    CSV,
}
