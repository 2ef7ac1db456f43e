package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The find instructions screen (app/instructions): its header, content area and spacing. */
val HeaderMediaBackground = ScanColors.accent()
val ContentBackground = Color.White
val ContentPadding = 16.dp
val ElementSpacing = 16.dp
val SectionSpacing = 24.dp
val StepSpacing = 4.dp
val BodyTextSize = 16.sp
