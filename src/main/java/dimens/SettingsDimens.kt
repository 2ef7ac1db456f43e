package dimens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the settings items and the info block. */
val PrimaryFontSize = 16.sp
val SecondaryFontSize = 14.sp
val ItemPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
val SubtitleTopPadding = 2.dp
val InfoTextPadding = PaddingValues(top = 8.dp)
val SpacerHeight = 8.dp
