/*
 * Immutable snapshot of the camera's pause state, facing side, torch state and button
 * availability.
 */
package app.camera

import com.belritra.datacapture.core.source.TorchState
import app.viewside.ViewSide

data class CameraState(
    val cameraPauseState: CameraPauseState,
    val cameraFacing: ViewSide,
    val torchState: TorchState,
    val cameraButtonAvailable: Boolean,
    val torchButtonAvailable: Boolean,
)
