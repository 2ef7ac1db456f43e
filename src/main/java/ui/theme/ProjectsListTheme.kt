package ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The projects list screen. */
val TopBarColor = Color(0xFF2EC1CE)
val ListBackgroundColor = Color.White
val ListTopPadding = 8.dp
val ButtonPadding = PaddingValues(16.dp)
