/*
 * Picks the delegate brush that matches the not-in-list status fixed at construction. The Unit
 * argument is ignored, and each call reads the brush from resolver.delegate again, so it sees that
 * field's current value.
 */
package app.overlay5

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountNotInListStatus
import style.Brush

internal class NotInListBrushProvider(
    private val status: NativeBarcodeCountNotInListStatus,
    private val resolver: BarcodeStatusResolver
) : Function1<Unit, Brush> {
    override fun invoke(p: Unit): Brush = when (status) {
        NativeBarcodeCountNotInListStatus.ACCEPTED -> resolver.delegate.acceptedNotInListBrush
        NativeBarcodeCountNotInListStatus.REJECTED -> resolver.delegate.rejectedNotInListBrush
        NativeBarcodeCountNotInListStatus.NONE -> resolver.delegate.notInListBrush
    }
}
