package calvovio.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Line heights of the list texts. */
object TextMetrics {
    fun infoLineHeight(): TextUnit = 20.sp
}
