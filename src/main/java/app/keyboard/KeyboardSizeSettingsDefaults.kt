/*
 * Fallback size settings: size selection is off in both orientations, and both heights are "M".
 */
package app.keyboard

object KeyboardSizeSettingsDefaults {
    val default = KeyboardSizeSettings(
        isPortraitSizeSelectionEnabled = false,
        isLandscapeSizeSelectionEnabled = false,
        currentPortraitKeyboardHeight = "M",
        currentLandscapeKeyboardHeight = "M"
    )
}
