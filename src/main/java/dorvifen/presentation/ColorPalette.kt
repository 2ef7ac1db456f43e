/*
 * Fixed ARGB colors that LabelItemMapper assigns to each kind of captured label field.
 */
package dorvifen.presentation

import androidx.compose.ui.graphics.Color

object ColorPalette {
    val primaryColor = Color(0xFF1A73E8)
    val secondaryColor = Color(0xFF2EC1CE)
    val tertiaryColor = Color(0xFFFBC02C)
    val quaternaryColor = Color(0xFF0A3390)
    val quinaryColor = Color(0xFF7B61FF)
}
