package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Colours and sizes of the list screens (the find items list).
val PRIMARY_COLOR = Color(0xFF121619)
val BACKGROUND_COLOR = Color.White
val DIVIDER_COLOR = Color(0xFFDDE1E6)
val ITEM_TEXT_COLOR = Color(0xFF121619)
val SECONDARY_TEXT_COLOR = Color(0xFF697077)
val SHADOW_COLOR = Color(0x33000000)

val ACTION_BAR_HEIGHT = 56.dp
val CONTROLS_ELEVATION = 8.dp
val CONTROLS_PADDING = 16.dp
val DIVIDER_THICKNESS = 1.dp
val LIST_INFO_TOP_SPACING = 16.dp
val SHADOW_HEIGHT = 4.dp
val SPACING = 16.dp
val VERTICAL_PADDING = 8.dp

val TITLE_TEXT_SIZE = 20.sp
val ITEM_TEXT_SIZE = 16.sp
val SMALL_TEXT_SIZE = 14.sp
