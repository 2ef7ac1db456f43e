/*
 * Recomputes the camera view's position from the owner, the presenter and the current position.
 * The Boolean argument is ignored, and nothing happens while the camera is null.
 */
package app.overlay5

import hardwarekey.ScanPair

internal class PositionUpdater(
    private val owner: CameraController,
    private val presenter: ScanPair?
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val cameraView = owner.camera
        if (cameraView != null) {
            cameraView.updatePosition(
                CameraController.calculatePosition(
                    owner,
                    presenter,
                    cameraView.position
                )
            )
        }
    }
}
