package dimens

import androidx.compose.ui.graphics.Color
import theme.ScanColors

/** Colours of the inventory count screens' bars and backgrounds. */
object AppColors {
    val primary: Color = ScanColors.accent()
    val background: Color = Color.White
}
