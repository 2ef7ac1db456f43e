/*
 * Merges scan state and camera state into one flow that tells whether to dim and blur the preview.
 * The combined flow emits only after both sources have emitted once, then again whenever either
 * one changes.
 */
package app.overlay4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.camera.CameraPauseState
import app.camera.CameraUseCase
import app.scan.domain.MainScanUseCase
import scan.mode.ScanOptimization

class DimAndBlurUseCase(
    private val mainUseCase: MainScanUseCase,
    private val cameraUseCase: CameraUseCase,
) {
    // The preview is dimmed and blurred while the camera is paused or stopped, never in batch mode.
    val dimAndBlur: Flow<Boolean> =
        combine(mainUseCase.state, cameraUseCase.getState()) { mainState, cameraState ->
            when {
                // Batch mode is checked first, so it wins even while the camera is paused.
                mainState.secondaryMode == ScanOptimization.Batch ||
                        cameraState.cameraPauseState == CameraPauseState.ResumedState -> false

                // Any other pause state reaches the else branch and ends the flow with an
                // exception.
                cameraState.cameraPauseState == CameraPauseState.PausedState ||
                        cameraState.cameraPauseState == CameraPauseState.StoppedState -> true

                else -> throw NoWhenBranchMatchedException()
            }
        }
}
