/*
 * Wraps the list of profiles found under the "profiles" key.
 */
package config.section

import com.google.gson.annotations.SerializedName

/**
 * When the key is absent, the list is empty rather than null.
 */
data class AppProfiles(
    @SerializedName("profiles")
    val profiles: List<AppProfile> = emptyList()
)
