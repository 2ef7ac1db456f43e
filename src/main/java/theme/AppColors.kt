package theme

import androidx.compose.ui.graphics.Color

/** Colours of the hint laid over the load-list camera picture. */
object AppColors {
    fun surface(): Color = Color.White
    fun text(): Color = PrimaryTextColor
    fun icon(): Color = SecondaryTextColor
}
