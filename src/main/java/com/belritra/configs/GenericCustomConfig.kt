package com.belritra.configs

import gf.F_2
import kotlinx.serialization.Serializable

/**
 * Both fields are required; decoding fails if type or settings is absent.
 */
@Serializable
data class GenericCustomConfig(
    val type: String,
    val settings: F_2,
)
