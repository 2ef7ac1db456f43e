package theme

import androidx.compose.ui.graphics.Color

/** Colours of the guidance bubble shown over the camera picture. */
object SettingsAction {
    fun foreground(): Color = Color.Black
    fun textOnForeground(): Color = Color.White
}
