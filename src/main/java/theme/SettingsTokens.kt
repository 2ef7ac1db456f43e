package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colours of the settings screens. */
val PrimaryColor = Color(0xFF2EC1CE)
val BackgroundColor = Color(0xFFF5F5F5)
val LinkTextColor = Color(0xFF1A73E8)
val SecondaryTextColor = Color(0xFF5F6368)
val surfaceColor = Color.White

/** Text metrics of the settings screens. */
val PrimaryLetterSpacing = 0.1.sp
val PrimaryLineHeight = 20.sp
val SecondaryLetterSpacing = 0.25.sp
val SecondaryLineHeight = 18.sp
val bodyTextSize = 16.sp
val titleTextSize = 14.sp
val bodyLetterSpacing = 0.25.sp
val bodyLineHeight = 20.sp
val titleLetterSpacing = 0.sp
val titleLineHeight = 28.sp

/** Spacing of the settings screens. */
val contentPadding = 16.dp
val verticalPadding = 8.dp
val horizontalPadding = 16.dp
