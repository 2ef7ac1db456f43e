/*
 * Adapts the tracking overlay listener so that a tap on a tracked barcode is passed to the
 * supplied function after the default handling runs.
 */
package app.overlay4

import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.barcode.tracking.ui.overlay.AlviViaBasicOverlay
import com.belritra.datacapture.barcode.tracking.ui.overlay.AlviViaBasicOverlayListener
import com.belritra.datacapture.core.ui.style.Brush

internal class TrackedBarcodeTapListener(
    private val trackedBarcodeTapped: (TrackedBarcode) -> Unit,
) : AlviViaBasicOverlayListener {
    /**
     * Returns no brush for any tracked barcode.
     */
    override fun brushForTrackedBarcode(overlay: AlviViaBasicOverlay, trackedBarcode: TrackedBarcode): Brush? {
        return null
    }

    override fun onTrackedBarcodeTapped(overlay: AlviViaBasicOverlay, trackedBarcode: TrackedBarcode) {
        super.onTrackedBarcodeTapped(overlay, trackedBarcode)
        trackedBarcodeTapped(trackedBarcode)
    }
}
