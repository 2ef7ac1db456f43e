package app.keyboard

/**
 * The info block of the settings screen: the current project's name and the app and SDK versions.
 */
data class SettingsSnapshot(
    val name: String,
    val appVersion: String,
    val sdkVersion: String
)
