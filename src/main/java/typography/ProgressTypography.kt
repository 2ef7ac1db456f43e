package typography

import androidx.compose.ui.unit.sp

/** Line heights of the load-list screen's progress sheet. */
val progressLabelLineHeight = 16.sp
val progressTextLineHeight = 22.sp
