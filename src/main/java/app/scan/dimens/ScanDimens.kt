/*
 * Holds shared Compose dimension constants: three dp sizes and three sp values.
 */
package app.scan.dimens

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ScanDimens {
val sizeMedium = 20.dp

val sizeSmall = 4.dp

val sizeLarge = 48.dp

val durationShort = 16.sp

val durationMedium = 20.sp

val durationLong = 22.sp
}
