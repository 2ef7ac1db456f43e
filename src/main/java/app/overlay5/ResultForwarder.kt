/*
 * Maps a TrackedBarcode to a value through the resolve method of the delegate that
 * BarcodeStatusResolver.getDelegate returns for the owner.
 */
package app.overlay5

import barcode.tracked.TrackedBarcode

internal class ResultForwarder(private val owner: BarcodeStatusResolver) :
    (TrackedBarcode) -> Any? {
    override fun invoke(identifier: TrackedBarcode): Any? {
        return BarcodeStatusResolver.getDelegate(owner).resolve(identifier)
    }
}
