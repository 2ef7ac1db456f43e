package design

import androidx.compose.ui.graphics.Color

/** Colours of the keyboard language settings screen. */
object Palette {
    fun containerColor(): Color = Color.White
    fun titleTextColor(): Color = Color(0xFF202124)
    fun descriptionTextColor(): Color = Color(0xFF5F6368)
}
