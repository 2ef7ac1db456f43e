package styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** A settings list row's text and its swipe-to-remove background. */
val itemTextColor = Color(0xFF202124)
val itemLetterSpacing = 0.15.sp
val itemLineHeight = 24.sp
val dismissColor = Color(0xFFD93025)
