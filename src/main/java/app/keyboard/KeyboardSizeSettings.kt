/*
 * Immutable holder for the keyboard size selection flags and the current height label of each
 * orientation.
 */
package app.keyboard

data class KeyboardSizeSettings(
    val isPortraitSizeSelectionEnabled: Boolean,
    val isLandscapeSizeSelectionEnabled: Boolean,
    val currentPortraitKeyboardHeight: String,
    val currentLandscapeKeyboardHeight: String
)
