/*
 * Tests whether the barcode captured at construction has a key in one of the resolver's maps,
 * chosen by status; the maps are read on every call.
 */
package app.overlay5

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountNotInListStatus
import barcode.tracked.TrackedBarcode

internal class StatusFilterPredicate(
    private val status: NativeBarcodeCountNotInListStatus,
    private val owner: BarcodeStatusResolver,
    private val barcode: TrackedBarcode
) : (TrackedBarcode) -> Boolean {
    override fun invoke(it: TrackedBarcode): Boolean {
        // Keyed by barcode.c(): ACCEPTED checks the not-in-list map, REJECTED the listed map, NONE
        // the filtered-out map; any other status throws.
        val exists: Boolean = when (status) {
            NativeBarcodeCountNotInListStatus.ACCEPTED -> owner.getNotInListBarcodes().containsKey(barcode.c())
            NativeBarcodeCountNotInListStatus.REJECTED -> owner.getListedBarcodes().containsKey(barcode.c())
            NativeBarcodeCountNotInListStatus.NONE -> owner.getFilteredOutBarcodes().containsKey(barcode.c())
            else -> throw NoWhenBranchMatchedException()
        }
        return exists
    }
}
