/*
 * Serializable config holding a type string and its settings as an undecoded JSON object.
 */
package com.belritra.configs

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.Serializable

@Serializable
data class GenericCustomConfig(
    val type: String,
    val settings: JsonObject,
)
