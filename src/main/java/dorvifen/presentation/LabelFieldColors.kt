package dorvifen.presentation

import androidx.compose.ui.graphics.toArgb

/**
 * The ARGB fills the overlay draws the label fields with, the same colours the results list marks
 * them with.
 */
object LabelFieldColors {
    fun upcColor(): Int = ColorPalette.quinaryColor.toArgb()
    fun imei1Color(): Int = ColorPalette.secondaryColor.toArgb()
    fun imei2Color(): Int = ColorPalette.tertiaryColor.toArgb()
    fun serialNumberColor(): Int = ColorPalette.quaternaryColor.toArgb()
    fun defaultColor(): Int = ColorPalette.primaryColor.toArgb()
}
