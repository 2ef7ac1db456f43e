/*
 * Applies a status-mode change to the overlay: it calls onHide first when asked, then notifies any
 * status-mode listener, and always updates the status-mode view.
 */
package app.overlay5

internal class ModeToggleHandler(
    private val overlay: ScanOverlay
) : Function2<Boolean, Boolean, Any> {
    override fun invoke(isStatusMode: Boolean, shouldHide: Boolean): Any {
        if (shouldHide) {
            overlay.getControlListener()?.onHide()
        }
        overlay.getStatusModeListener()?.onStatusModeChanged(isStatusMode)
        overlay.getStatusModeView().setStatusModeEnabled(isStatusMode)
        return Unit
    }
}
