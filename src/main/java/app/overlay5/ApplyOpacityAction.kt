/*
 * Sets the progress of the controller's primary view to the stored opacity on each call, and does
 * nothing when there is no primary view.
 */
package app.overlay5

import android.view.ViewGroup

internal class ApplyOpacityAction(
    private val owner: ScanOverlayController,
    private val opacity: Float
) : Function1<ViewGroup, Unit> {
    override fun invoke(parent: ViewGroup) {
        val view = owner.getPrimaryView()
        if (view != null) {
            view.setProgress(opacity)
        }
    }
}
