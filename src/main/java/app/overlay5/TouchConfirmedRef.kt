/*
 * Function object forwarding each tracked barcode to the coordinator's onTouchConfirmed.
 */
package app.overlay5

import barcode.tracked.TrackedBarcode

internal class TouchConfirmedRef(
    private val receiver: TrackingCoordinator
) : (TrackedBarcode) -> Unit {
    override fun invoke(p0: TrackedBarcode) {
        receiver.onTouchConfirmed(p0)
    }
}
