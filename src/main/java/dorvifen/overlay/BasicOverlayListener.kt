/*
 * Callbacks a basic overlay sends for label taps and brushes. Taps default to doing nothing and
 * label brushes to null, but brushForField has no default and must be implemented.
 */
package dorvifen.overlay

import app.label2.CapturedLabel
import app.label2.CapturedLabelField
import com.belritra.datacapture.core.ui.style.Brush

interface BasicOverlayListener {
    fun onLabelTapped(overlay: BasicOverlay, label: CapturedLabel) {}

    fun brushForLabel(overlay: BasicOverlay, label: CapturedLabel): Brush? {
        return null
    }

    fun brushForField(
        overlay: BasicOverlay,
        field: CapturedLabelField,
        label: CapturedLabel
    ): Brush?
}
