/*
 * Pairs a parser type with free-form JSON options that are not checked here, and null when absent.
 */
package com.belritra.configs

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ParserOptions internal constructor(
    val parserType: ParserType,
    val options: JsonObject? = null,
)
