package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colour of the icons and labels laid over the camera picture. */
object Colors {
    fun controlColor(): Color = Color.White
    fun accent(): Color = ScanColors.accent()
    fun onAccent(): Color = Color.White
}

object FontSizes {
    fun labelFontSize(): TextUnit = 14.sp
}

/** Colours of the list-mode button and its count badge. */
object ScanColors {
    fun accent(): Color = Color(0xFF2EC1CE)
    fun inactive(): Color = Color.White
    fun badgeBackground(): Color = Color.White
}

object ScanDimens {
    fun badgeOffset(): Dp = (-8).dp
    fun labelTextSize(): TextUnit = 12.sp
}
