/*
 * Wraps a fixed BarcodeCount as a no-argument function that returns it on every call.
 */
package app.overlay5

import com.belritra.datacapture.barcode.count.capture.BarcodeCount

class BarcodeCountProvider(private val barcodeCount: BarcodeCount) : () -> BarcodeCount {
    override fun invoke(): BarcodeCount = barcodeCount
}
