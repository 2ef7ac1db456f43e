package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The load-list screen's progress sheet: how many of the list's QR parts are loaded. */
val sheetBackgroundColor = Color.White
val sheetPadding = 16.dp
val progressSpacing = 8.dp
val progressIndicatorColor = ScanColors.accent()
val progressTrackColor = Color(0xFFE0E0E0)
val progressCornerRadius = 4.dp
val progressLabelTextSize = 12.sp
val progressLabelColor = Color.Black
val progressTextSize = 16.sp
val progressTextColor = PrimaryTextColor
