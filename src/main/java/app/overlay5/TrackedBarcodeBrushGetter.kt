/*
 * Calls getDelegate() on every invocation and returns that delegate's j() result.
 */
package app.overlay5

import barcode.tracked.TrackedBarcode

internal class TrackedBarcodeBrushGetter(
    private val owner: BarcodeStatusResolver
) : (TrackedBarcode) -> Any? {
    override fun invoke(it: TrackedBarcode): Any? {
        return owner.getDelegate().j()
    }
}
