/*
 * When run, updates the owner's primary view through ScanOverlayController with the stored
 * animated flag and tag, then runs the callback.
 */
package app.overlay5

import android.view.ViewGroup

internal class ShowPopupAction(
    private val owner: ScanOverlayController,
    private val animated: Boolean,
    private val tag: String,
    private val callback: () -> Unit
) : (ViewGroup) -> Unit {
    override fun invoke(it: ViewGroup) {
        ScanOverlayController.updatePrimaryView(
            owner,
            animated,
            tag
        )
        callback.invoke()
    }
}
