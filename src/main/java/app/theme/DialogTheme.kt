package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shapes, spacing and colours of the Barcode Link dialogs and their processing card. */
val DialogBackgroundColor = Color(0xFFFFFFFF)
val DialogCornerRadius = 28.dp
val DialogPadding = 24.dp
val DialogSpacing = 16.dp

val ButtonsBackgroundColor = Color(0xFFF1F3F4)
val ButtonCornerRadius = 16.dp

/** Margin around the processing card; its spinner takes the same size. */
val ContentPadding = 48.dp
val ItemSpacing = 16.dp
val CardCornerRadius = 16.dp

/** The processing card is this colour (at 80 % opacity) over the camera picture. */
val OverlayColor = Color(0xFF000000)
val OnOverlayTextColor = Color(0xFFFFFFFF)
val ProgressColor = Color(0xFFFFFFFF)
val ProgressStrokeWidth = 4.dp
