package listtheme

import androidx.compose.ui.unit.sp

/** Letter spacing and line height of the list's item counter. */
val CounterLetterSpacing = 0.1.sp
val CounterLineHeight = 20.sp
