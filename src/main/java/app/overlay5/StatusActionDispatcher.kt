/*
 * Chooses a brush for a tracked barcode based on the not-in-list status fixed at construction,
 * asking the resolver's delegate for it.
 */
package app.overlay5

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountNotInListStatus
import barcode.tracked.TrackedBarcode
import style.Brush

internal class StatusActionDispatcher(
    private val status: NativeBarcodeCountNotInListStatus,
    private val presenter: BarcodeStatusResolver
) : Function1<TrackedBarcode, Brush> {
    /**
     * The when has no else branch and covers ACCEPTED, REJECTED and NONE, so each call reaches
     * exactly one resolve method. For example, REJECTED always goes to resolveRejected.
     */
    override fun invoke(it: TrackedBarcode): Brush = when (status) {
        NativeBarcodeCountNotInListStatus.ACCEPTED -> BarcodeStatusResolver.getDelegate(presenter).resolveAccepted(it)
        NativeBarcodeCountNotInListStatus.REJECTED -> BarcodeStatusResolver.getDelegate(presenter).resolveRejected(it)
        NativeBarcodeCountNotInListStatus.NONE -> BarcodeStatusResolver.getDelegate(presenter).resolveNone(it)
    }
}
