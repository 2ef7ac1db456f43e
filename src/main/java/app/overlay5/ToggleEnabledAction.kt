/*
 * Ignores the container and sets the owner's scanToggle enabled state when the toggle exists. It
 * always runs the callback afterwards, even when the toggle is null.
 */
package app.overlay5

import android.view.ViewGroup

internal class ToggleEnabledAction(private val owner: ScanView, private val enabled: Boolean, private val callback: () -> Unit) : Function1<ViewGroup, Unit> {
    override fun invoke(container: ViewGroup) {
        val toggle = this.owner.scanToggle
        if (toggle != null) {
            toggle.setEnabled(this.enabled)
        }
        this.callback()
    }
}
