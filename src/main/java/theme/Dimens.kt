package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the app's primary and secondary buttons. */
object Dimens {
    fun buttonHeight(): Dp = 48.dp
    fun buttonElevation(): Dp = 0.dp
    fun borderWidth(): Dp = 1.dp
    fun labelFontSize(): TextUnit = 14.sp
    fun tertiaryFontSize(): TextUnit = 14.sp
    fun lineHeight(): TextUnit = 20.sp
    fun small(): Dp = 8.dp
    fun medium(): Dp = 16.dp
}
