package app.scan.controls

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Colours of the scan-mode selector's labels. */
object SegmentTheme {
    fun selectedColor(): Color = Color(0xFF2EC1CE)
    fun unselectedColor(): Color = Color.White
}

object SegmentTypography {
    fun labelFontSize(): TextUnit = 13.sp
}
