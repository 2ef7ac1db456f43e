/*
 * Decides whether two tracked barcodes are the same object and the coordinator can still track it.
 */
package app.overlay5

import barcode.tracked.TrackedBarcode
import com.belritra.datacapture.core.common.geometry.Point

class TrackedObjectMatcher(private val owner: TrackingCoordinator) : Function3<TrackedBarcode?, TrackedBarcode?, Point, Boolean> {
    override operator fun invoke(current: TrackedBarcode?, anchor: TrackedBarcode?, other: Point): Boolean {
        // A null input or differing identifiers give false; a match defers to the coordinator's
        // trackability check on the anchor.
        if (anchor != null && current != null && current.identifier == anchor.identifier) {
            return TrackingCoordinator.isTrackable(owner, anchor)
        }
        return false
    }
}
