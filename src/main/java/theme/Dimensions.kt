package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the guidance bubble shown over the camera picture. */
object Dimensions {
    fun guidanceCornerRadius(): Dp = 8.dp
    fun guidanceHorizontalPadding(): Dp = 16.dp
    fun guidanceVerticalPadding(): Dp = 12.dp
    fun guidanceTextSize(): TextUnit = 16.sp
    fun guidanceLineHeight(): TextUnit = 22.sp
}
