package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Header, progress bar and bottom bar of the inventory list. */
val HeaderBackground = ScanColors.accent()
val DividerColor = Color(0xFFE0E0E0)
val DividerThickness = 1.dp
val BottomBarPadding = 16.dp
val ProgressColor = Color.White
val ProgressTrackColor = Color(0x66FFFFFF)
val ProgressCornerRadius = 4.dp
val ProgressHorizontalPadding = 16.dp
val ProgressTopPadding = 8.dp
val ProgressBottomPadding = 12.dp
