package app.barcode.capture

import A6.BarcodeCapture
import A6.BarcodeCaptureSettings

class DefaultBarcodeCaptureProvider : BarcodeCaptureProvider {
    /**
     * A getter, not a stored value, so every read calls b again with fresh default settings.
     */
    override val barcodeCapture: BarcodeCapture
        get() = BarcodeCapture
            .b(null, BarcodeCaptureSettings())
            .apply { q(false) }
}
