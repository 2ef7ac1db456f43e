package app.overlay4

import barcode.tracking.BarcodeTrackingOverlay
import barcode.tracking.TrackedBarcodeListener

private class TrackedBarcodeTapListener(
    private val trackedBarcodeTapped: (y6.a_2) -> Unit,
) : TrackedBarcodeListener {
    /**
     * No style is supplied for any tracked barcode.
     */
    override fun createStyle(overlay: BarcodeTrackingOverlay, trackedBarcode: y6.a_2): e8.a_2? {
        return null
    }

    override fun onBarcodeTapped(overlay: BarcodeTrackingOverlay, trackedBarcode: y6.a_2) {
        // The base handler runs before the tapped barcode is forwarded.
        super.onBarcodeTapped(overlay, trackedBarcode)
        trackedBarcodeTapped(trackedBarcode)
    }
}
