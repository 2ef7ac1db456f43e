/*
 * Handles an enabled flag by telling the overlay's control listener to update when true or remove
 * when false, then showing or hiding the overlay view to match.
 */
package app.overlay5

internal class VisibilityChangeHandler(private val owner: ScanOverlay) :
    Function1<Boolean, Unit> {
    override fun invoke(isEnabled: Boolean) {
        // If controlListener is null, notification is skipped, but visibility and layout still
        // change.
        if (isEnabled) {
            owner.controlListener?.onUpdate()
        } else {
            owner.controlListener?.onRemove()
        }

        ViewVisibility.setVisible(ScanOverlay.overlayView(owner), isEnabled)
        ScanOverlay.refreshLayout(owner)
    }
}
