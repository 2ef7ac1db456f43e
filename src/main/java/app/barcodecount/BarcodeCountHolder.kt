package app.barcodecount

import com.belritra.datacapture.barcode.count.capture.BarcodeCount

interface BarcodeCountHolder {
    fun getBarcodeCount(): BarcodeCount
}
