/*
 * Swaps toolbar animation at the end of a view transition, then runs the completion callback.
 */
package app.overlay5

import android.view.ViewGroup

class ToolbarVisibilityAction(
    private val owner: ScanView,
    private val visible: Boolean,
    private val onComplete: Function0<Unit>
) : Function1<ViewGroup, Unit> {
    override operator fun invoke(view: ViewGroup) {
        owner.outgoingToolbar()?.setAnimating(false)
        // When the toolbar is always shown, the incoming one animates whatever visibility was
        // requested.
        if (ScanView.isAlwaysShown(owner)) {
            owner.incomingToolbar()?.setAnimating(true)
        } else {
            owner.incomingToolbar()?.setAnimating(visible)
        }
        onComplete()
    }
}
