package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing of the list screens, in dp. */
object Dimensions {
    fun horizontalPadding(): Dp = 16.dp
    fun verticalPadding(): Dp = 8.dp
    fun itemSpacing(): Dp = 4.dp
    fun sectionSpacing(): Dp = 12.dp
}
