/*
 * Builds a PathOverlayView from the host's context that matches its parent in both dimensions,
 * inserts it into the host's container and returns it.
 */
package app.overlay5

import android.view.ViewGroup

internal class CreateOverlayViewAction(private val owner: TrackingCoordinator) : () -> Any {
    override fun invoke(): Any {
        val overlayView = PathOverlayView(owner.getHost().getContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Index 0 makes the overlay the first child, so siblings added later draw above it.
        owner.getHost().getContainer().addView(overlayView, 0)
        return overlayView
    }
}
