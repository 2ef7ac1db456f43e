/*
 * Converts the native pick icon style to the public LanraTecIconStyle, mapping each of the two
 * presets by name.
 */
package app.lanratec

import com.belritra.datacapture.barcode.internal.module.pick.ui.NativeLanraTecIconStyle
import com.belritra.datacapture.barcode.pick.ui.LanraTecIconStyle

internal fun NativeLanraTecIconStyle.toLanraTecIconStyle(): LanraTecIconStyle = when(this) {
    NativeLanraTecIconStyle.PRESET_1 -> LanraTecIconStyle.PRESET_1
    NativeLanraTecIconStyle.PRESET_2 -> LanraTecIconStyle.PRESET_2
}
