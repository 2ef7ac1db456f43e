/*
 * Binds one tracked barcode as the first argument of a four-argument brush function. The result is
 * a three-argument function that forwards the scan, list and not-in-list statuses unchanged.
 */
package app.overlay5

import barcode.tracked.TrackedBarcode
import style.Brush
import com.belritra.datacapture.barcode.zb_2
import com.belritra.datacapture.barcode.la_2
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountNotInListStatus

internal class NotInListStatusMapper(
    private val function: (TrackedBarcode, zb_2, la_2, NativeBarcodeCountNotInListStatus) -> Brush,
    private val listStatusSource: TrackedBarcode,
) : (zb_2, la_2, NativeBarcodeCountNotInListStatus) -> Brush {
    /**
     * The bound barcode always goes first, and the three received arguments follow in their
     * original order.
     */
    override fun invoke(
        scanStatusParam: zb_2,
        listStatusParam: la_2,
        notInListStatusParam: NativeBarcodeCountNotInListStatus,
    ): Brush = function(listStatusSource, scanStatusParam, listStatusParam, notInListStatusParam)
}
