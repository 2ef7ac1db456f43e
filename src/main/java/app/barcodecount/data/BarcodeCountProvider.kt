package app.barcodecount.data

import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSettings

class BarcodeCountProvider {

    /**
     * Builds a new count mode, not yet added to any capture context; the caller decides whether
     * to reuse it.
     */
    fun createMode(): BarcodeCount = BarcodeCount.forDataCaptureContext(null, BarcodeCountSettings())
}
