/*
 * Wraps an overlay's applyLayout call as a no-argument function value.
 */
package app.overlay3

internal class ApplyLayoutAction(private val overlay: LabelOverlay) : () -> Unit {
    override fun invoke() {
        overlay.applyLayout()
    }
}
