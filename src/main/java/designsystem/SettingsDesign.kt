package designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The keyboard size settings screen. */
val screenBackgroundColor = Color.White
val topBarTint = Color(0xFF202124)
val titleFontSize = 22.sp
val sectionFontSize = 16.sp
val bodyFontSize = 14.sp
val horizontalSpacing = 16.dp
val descriptionTopSpacing = 8.dp
val sectionTopSpacing = 24.dp
val subtitleTopSpacing = 4.dp
