package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the hints and toasts laid over the camera picture. */
object AppColors {
    val hintBackground = Color(0xCC000000)
    val successBackground = Color(0xFF2EC1CE)
    val successText = Color.White
    fun topBarBackground(): Color = Color(0xFF2EC1CE)
    fun screenBackground(): Color = Color.White
    fun tertiaryAction(): Color = Color(0xFF1A73E8)
    fun listItemContent(): Color = Color(0xFF121619)
}
