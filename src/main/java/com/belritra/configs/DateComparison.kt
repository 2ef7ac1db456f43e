/*
 * Serializable settings pairing parser options with a date key; expiresIn is optional and null
 * when absent.
 */
package com.belritra.configs

import kotlinx.serialization.Serializable

@Serializable
data class DateComparison(
    val parserOptions: ParserOptions,
    val dateKey: String,
    val expiresIn: Int? = null,
)
