package listtheme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Letter spacing and line height of the list's item counter. */
val CounterLetterSpacing = 0.1.sp
val CounterLineHeight = 20.sp

/** Minimum height of a section header of the scanned list. */
val SectionHeaderMinHeight = 48.dp
