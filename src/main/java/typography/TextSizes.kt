package typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Title and body text metrics of the instructions screens. */
object TextSizes {
    val titleFontSize: TextUnit = 24.sp
    val titleLetterSpacing: TextUnit = 0.sp
    val titleLineHeight: TextUnit = 32.sp
    val bodyLineHeight: TextUnit = 24.sp
}
