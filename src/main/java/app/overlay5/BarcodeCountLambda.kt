/*
 * Exposes the g() value of a held BarcodeCount as a no-argument function.
 */
package app.overlay5

import com.belritra.datacapture.barcode.count.capture.BarcodeCount

class BarcodeCountLambda(private val count: BarcodeCount) : () -> Any? {
  override fun invoke(): Any? {
    return count.g()
  }
}
