/*
 * Clears the overlay state, then resumes any capture session, but only when scan settings are
 * enabled.
 */
package app.overlay5

internal class CaptureResumer(
    private val owner: ScanOverlay,
) : () -> Unit {
    override fun invoke() {
        owner.getOverlayState().reset()
        if (owner.getScanSettings().isEnabled()) {
            owner.getCaptureSession()?.resume()
        }
    }
}
