/*
 * A single switch that stays off when the "enabled" key is absent.
 */
package config.section

import com.google.gson.annotations.SerializedName

data class FloatingButton(
    @SerializedName("enabled")
    val enabled: Boolean = false
)
