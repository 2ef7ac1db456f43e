package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the scan screen that are not taken from the config.
 */
object ThemeColors {
    /** Laid over the camera picture while the camera is paused. */
    fun dimColor(): Color = Color.Black
}
