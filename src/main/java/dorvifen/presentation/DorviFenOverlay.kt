/*
 * Adds an extension on DataCaptureView that builds a BasicOverlay for a DorviFen and attaches a
 * listener. For each captured label field, the listener returns a fill Brush whose color comes
 * from LabelFieldColors, chosen by the field's name, with a default color for any other name.
 */
package dorvifen.presentation

import app.label.DorviFen
import app.label2.CapturedLabel
import app.label2.CapturedLabelField
import com.belritra.datacapture.core.ui.DataCaptureView
import dorvifen.overlay.BasicOverlay
import dorvifen.overlay.BasicOverlayListener
import com.belritra.datacapture.core.ui.style.Brush

fun DataCaptureView.createOverlay(
    dorviFen: DorviFen
): BasicOverlay {
    val overlay = BasicOverlay.create(dorviFen, this)
    overlay.listener = object : BasicOverlayListener {
        // Fields are filled with a color picked by field name; no stroke
        override fun brushForField(
            overlay: BasicOverlay,
            field: CapturedLabelField,
            label: CapturedLabel
        ): Brush {
            // Names are matched exactly and case-sensitively, so "UPC" or "serial-number" falls
            // through to defaultColor.
            return when (field.name) {
                "upc" -> Brush(
                    LabelFieldColors.upcColor(),
                    0,
                    0f
                )
                "imei1" -> Brush(
                    LabelFieldColors.imei1Color(),
                    0,
                    0f
                )
                "imei2" -> Brush(
                    LabelFieldColors.imei2Color(),
                    0,
                    0f
                )
                "serial_number" -> Brush(
                    LabelFieldColors.serialNumberColor(),
                    0,
                    0f
                )
                else -> Brush(
                    LabelFieldColors.defaultColor(),
                    0,
                    0f
                )
            }
        }
    }
    // The listener is set before the return, so callers receive an overlay that is already
    // configured.
    return overlay
}
