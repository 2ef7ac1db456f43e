/*
 * Exposes barcodeCount.g() as a no-argument function and calls it anew on every invoke.
 */
package app.overlay5

import com.belritra.datacapture.barcode.count.capture.BarcodeCount

internal class BarcodeCountGetter(private val barcodeCount: BarcodeCount) : () -> Any? {
    override fun invoke(): Any? = barcodeCount.g()
}
