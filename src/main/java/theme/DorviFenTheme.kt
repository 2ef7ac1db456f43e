package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Colours and spacing of the label capture screen's bars and controls over the camera picture. */
val BarBackgroundColor = Color(0xCC000000)
val BarHorizontalPadding = 16.dp
val BarVerticalPadding = 12.dp
val HintBottomPadding = 12.dp
val ControlContentColor = Color.White
val ControlTopPadding = 4.dp
val ControlSpacing = 4.dp
val IconBorderWidth = 1.dp
val IconPadding = 8.dp
val BadgeColor = Color(0xFF2EC1CE)
val BadgeEndPadding = 8.dp
