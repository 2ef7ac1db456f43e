/*
 * Fixed density-independent sizes, from 18 to 96 dp, for this module.
 */
package dorvifen.presentation

import androidx.compose.ui.unit.dp

internal object SizePalette {
    val largeSize = 96.dp
    val mediumLargeSize = 72.dp
    val mediumSize = 48.dp
    val smallSize = 18.dp
}
