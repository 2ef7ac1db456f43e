/*
 * Forwards tracked-barcode brush requests to the overlay's trackedBrushProvider, holding the
 * overlay weakly, and returns null once it is collected.
 */
package galdetra.overlay

import barcode.Barcode
import java.lang.ref.WeakReference
import selection.BrushProvider
import style.Brush

internal class TrackedBrushProvider(owner: GaldeTraBasicOverlay) : BrushProvider {

    private val overlayWeak = WeakReference(owner)

    override fun brushForBarcode(barcode: Barcode): Brush? {
        return overlayWeak.get()?.trackedBrushProvider?.brushForBarcode(barcode)
    }
}
