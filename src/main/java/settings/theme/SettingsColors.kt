package settings.theme

import androidx.compose.ui.graphics.Color

/** Background of the settings screens behind their lists. */
val ScreenBackgroundColor = Color(0xFFF5F5F5)
