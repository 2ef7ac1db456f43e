/*
 * Holds one profile from JSON: a list of foreground activity strings, a flag for system scan
 * triggers, and scanner and intent output sections.
 */
package config.section

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an empty JSON object still yields an empty list and default
 * nested sections.
 */
data class AppProfile(
    @SerializedName("foregroundActivities")
    val foregroundActivities: List<String> = emptyList(),

    @SerializedName("disableSystemScanTriggers")
    val disableSystemScanTriggers: Boolean = false,

    @SerializedName("scanner")
    val scannerSettings: ScannerSettings = ScannerSettings(),

    @SerializedName("intentOutput")
    val intentOutput: IntentOutput = IntentOutput()
)
