package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Section headers and quantities of the scanned list (calvovio.ui). */
val ActionColor = ScanColors.accent()
val BodyFontSize = 14.sp
val BodyLineHeight = 20.sp
val HeaderBackgroundColor = Color(0xFFF5F5F5)
val HeaderFontSize = 14.sp
val HorizontalPadding = 16.dp
val IconTintColor = SecondaryTextColor
