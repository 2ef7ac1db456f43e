/*
 * A three-part version number read from the "major", "minor" and "patch" keys.
 */
package config.section

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so every part must be supplied.
 */
data class ConfigVersion(
    @SerializedName("major")
    val major: Int,

    @SerializedName("minor")
    val minor: Int,

    @SerializedName("patch")
    val patch: Int
)
