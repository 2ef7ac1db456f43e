/*
 * Each read of the property builds a new capture with default settings and no data capture
 * context, switched off until something enables it.
 */
package app.barcode.capture

import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings

class DefaultBarcodeCaptureProvider : BarcodeCaptureProvider {
    override val barcodeCapture: BarcodeCapture
        get() = BarcodeCapture
            .forDataCaptureContext(null, BarcodeCaptureSettings())
            .apply { isEnabled = false }
}
