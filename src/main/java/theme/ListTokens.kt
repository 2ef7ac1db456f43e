package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Text of the list's item counter. */
val PrimaryTextColor = Color(0xFF202124)
val CounterFontSize = 14.sp

/** Tint of the scan screen's shutter button. */
val ShutterIconColor = Color.White
