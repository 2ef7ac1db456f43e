package design

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Letter spacing and line heights of the keyboard language settings screen. */
object TextMetrics {
    fun titleLetterSpacing(): TextUnit = 0.sp
    fun titleLineHeight(): TextUnit = 28.sp
    fun descriptionLetterSpacing(): TextUnit = 0.25.sp
    fun descriptionLineHeight(): TextUnit = 20.sp
}
