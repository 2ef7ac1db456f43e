package designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colours of a scanned item row in the lists. */
object OverviewColors {
    fun itemBackground(): Color = Color.White
    fun barcodeData(): Color = Color(0xFF202124)
    fun barcodeInfo(): Color = Color(0xFF5F6368)
    fun initialDivider(): Color = Color(0xFFE0E0E0)
    fun itemDivider(): Color = Color(0xFFEEEEEE)
}

/** Spacing and text sizes of a scanned item row in the lists. */
object OverviewDimens {
    fun itemSpacing(): Dp = 16.dp
    fun innerSpacing(): Dp = 4.dp
    fun barcodeDataFontSize(): TextUnit = 16.sp
    fun barcodeInfoFontSize(): TextUnit = 14.sp
    fun dividerThickness(): Dp = 1.dp
    fun itemSeparatorThickness(): Dp = 1.dp
}
