package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the hint laid over the load-list camera picture. */
object AppDimens {
    fun spacing(): Dp = 8.dp
    fun textSize(): TextUnit = 14.sp
}
