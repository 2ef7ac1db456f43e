/*
 * Holds a timestamp pattern; the default quotes T and Z as literal characters.
 */
package com.belritra.configs

import kotlinx.serialization.Serializable

@Serializable
data class TimestampOptions(
    val format: String = "yyyy-MM-dd'T'HH:mm:ss'Z'"
)
