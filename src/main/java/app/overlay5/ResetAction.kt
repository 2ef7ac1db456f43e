/*
 * Resets the owner's scan state, then refreshes so the reset becomes visible.
 */
package app.overlay5

class ResetAction(private val owner: ScanOverlay) : Function0<Unit> {
    override operator fun invoke() {
        ScanOverlay.stateOf(owner).reset()
        ScanOverlay.refresh(owner)
    }
}
