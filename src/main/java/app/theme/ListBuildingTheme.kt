package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Colours, spacing and text sizes of the list-building bottom sheet. */
val SheetBackgroundColor = Color(0xFFE8EAED)
val SurfaceColor = Color(0xFFFFFFFF)
val ContentColor = Color(0xFF202124)
val OutlineColor = Color(0xFF9AA0A6)

val SmallSpacing = 4.dp
val MediumSpacing = 16.dp
val LargeSpacing = 24.dp
val QuantityControlSpacing = 8.dp
val DividerThickness = 1.dp

val LabelFontSize = 14.sp
val QuantityFontSize = 16.sp
val QuantityLineHeight = 24.sp
