/*
 * Serializable bundle of parser options, columns and an optional generic config; absent keys
 * decode to empty lists or null.
 */
package com.belritra.configs

import kotlinx.serialization.Serializable

@Serializable
data class CustomOptions(
    val parserOptions: List<ParserOptions> = emptyList(),
    val columns: List<Column> = emptyList(),
    val genericCustomConfig: GenericCustomConfig? = null,
)
