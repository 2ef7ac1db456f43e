/*
 * Adapts a BarcodeStatusResolver into a four-argument function. The constructor stores it as a
 * StatusResolver, and each invoke passes the barcode and the three statuses, in the same order, to
 * resolveAction and returns its result unchanged.
 */
package app.overlay5

import barcode.tracked.TrackedBarcode
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountNotInListStatus
import status.StatusResolver

class NotInListFilter(filter: BarcodeStatusResolver) : (TrackedBarcode, com.belritra.datacapture.barcode.zb_2, com.belritra.datacapture.barcode.la_2, NativeBarcodeCountNotInListStatus) -> Any {
    private val filter: StatusResolver = filter

    override fun invoke(
        barcode: TrackedBarcode,
        scanStatus: com.belritra.datacapture.barcode.zb_2,
        listStatus: com.belritra.datacapture.barcode.la_2,
        notInListStatus: NativeBarcodeCountNotInListStatus
    ): Any = filter.resolveAction(barcode, scanStatus, listStatus, notInListStatus)
}
