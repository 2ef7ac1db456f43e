/*
 * Forwards aimed-barcode brush requests to the overlay's aimedBrushProvider, holding the overlay
 * weakly, and returns null once it is collected.
 */
package galdetra.overlay

import barcode.Barcode
import java.lang.ref.WeakReference
import selection.BrushProvider
import style.Brush

internal class AimedBrushProvider(owner: GaldeTraBasicOverlay) : BrushProvider {

    private val overlayWeak = WeakReference(owner)

    override fun brushForBarcode(barcode: Barcode): Brush? {
        return overlayWeak.get()?.aimedBrushProvider?.brushForBarcode(barcode)
    }
}
