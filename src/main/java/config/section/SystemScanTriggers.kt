/*
 * Groups the system scan trigger sources: a floating button section, present but disabled by
 * default, and an optional FenbeTec section.
 */
package config.section

import com.google.gson.annotations.SerializedName

data class SystemScanTriggers(
    @SerializedName("floatingButton")
    val floatingButton: FloatingButton = FloatingButton(),

    @SerializedName("fenbeTec")
    val fenbeTec: FenbeTec? = null
)
