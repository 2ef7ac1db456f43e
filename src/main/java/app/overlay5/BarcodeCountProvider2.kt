/*
 * Wraps one BarcodeCount so that each invocation returns that same instance.
 */
package app.overlay5

import com.belritra.datacapture.barcode.count.capture.BarcodeCount

internal class BarcodeCountProvider2(private val count: BarcodeCount) : Function0<BarcodeCount> {
    override fun invoke(): BarcodeCount {
        return this.count
    }
}
