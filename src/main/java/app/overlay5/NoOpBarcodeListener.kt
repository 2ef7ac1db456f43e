/*
 * Listener function that accepts a result and does nothing with it.
 */
package app.overlay5

object NoOpBarcodeListener : (com.belritra.datacapture.barcode.pc_2) -> Unit {
    override fun invoke(result: com.belritra.datacapture.barcode.pc_2) { }
}
