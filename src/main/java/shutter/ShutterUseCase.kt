/*
 * Turns the scan mode, camera pause state and batch-count capture state into one shutter state,
 * and handles shutter triggers. triggerShutter records the source, plays feedback, then acts on
 * the current secondary mode: it emits a capture event, refreshes the camera status, or resets the
 * batch count. Both event flows are sent with tryEmit, which never suspends. If a collector has
 * not yet taken the single buffered item, the new event is dropped rather than awaited.
 */
package shutter

import app.camera.CameraPauseState
import app.camera.CameraState
import app.camera.CameraUseCase
import app.inject.UptimeProvider
import app.scan.domain.MainScanUseCase
import batch.domain.TimestampTracker
import com.belritra.scanning.barcodecount.domain.BarcodeCountCaptureState
import feedback.FeedbackUseCase
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import scan.mode.ScanOptimization
import scanning.batch.BatchCountUseCase

class ShutterUseCase(
    private val mainScanUseCase: MainScanUseCase,
    private val cameraUseCase: CameraUseCase,
    private val batchCountUseCase: BatchCountUseCase,
    private val feedbackUseCase: FeedbackUseCase,
    private val barcodeTapListener: TimestampTracker,
    private val timeProvider: UptimeProvider,
) {
    /**
     * These flows have no replay, so an event sent while nothing is collecting is lost.
     */
    private val sourceEvents = MutableSharedFlow<ShutterSource>(extraBufferCapacity = 1)
    private val captureEventsFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val captureEvents: Flow<Unit>
        get() = captureEventsFlow

    val shutterSourceFlow: Flow<ShutterSource>
        get() = sourceEvents.onStart { emit(ShutterSource.ShutterButton) }

    val shutterState: Flow<ShutterState>
        get() =
            combine(mainScanUseCase.state, cameraUseCase.getState(), batchCountUseCase.getCaptureState()) {
                    mainState,
                    cameraState,
                    captureState,
                ->
                when (mainState.secondaryMode) {
                    ScanOptimization.Accuracy -> ShutterState.Closed
                    ScanOptimization.Batch, ScanOptimization.Speed -> cameraStateToShutter(cameraState)
                    ScanOptimization.BatchCount -> captureStateToShutter(captureState)
                    ScanOptimization.Unknown -> ShutterState.Opened
                }
            }

    /**
     * True when the tracked timestamp is within 450 ms of the current uptime in either direction.
     * For example, with a timestamp of 1000, an uptime of 1300 gives 300, which is inside the
     * window, while 1500 gives 500, which is outside.
     */
    private fun isWithinTapWindow(): Boolean {
        val absoluteDifference =
            abs(barcodeTapListener.getTimestamp().value - timeProvider.uptimeMillis())
        return absoluteDifference < 450L
    }

    private fun captureStateToShutter(captureState: BarcodeCountCaptureState): ShutterState {
        // Any capture state other than CAPTURING maps to Closed.
        return when (captureState) {
            BarcodeCountCaptureState.CAPTURING -> ShutterState.Capturing
            else -> ShutterState.Closed
        }
    }

    private fun cameraStateToShutter(cameraState: CameraState): ShutterState {
        return when (cameraState.cameraPauseState) {
            CameraPauseState.ResumedState -> ShutterState.Opened
            CameraPauseState.PausedState, CameraPauseState.StoppedState -> ShutterState.Closed
        }
    }

    private suspend fun waitForCameraIdle() {
        // A timestamp inside the tap window suppresses the camera status refresh.
        if (!isWithinTapWindow()) cameraUseCase.updateCameraStatus()
    }

    suspend fun triggerShutter(shutterSource: ShutterSource) {
        // The source is published before the mode check, so observers see it even in modes that do
        // nothing with the trigger.
        sourceEvents.tryEmit(shutterSource)
        feedbackUseCase.playFeedback()
        // Reads the mode as it stands at trigger time rather than following later changes.
        when (mainScanUseCase.state.value.secondaryMode) {
            ScanOptimization.Accuracy -> {
                // In Accuracy mode, a DataCaptureView trigger still plays feedback but emits no
                // capture event.
                if (shutterSource !is ShutterSource.DataCaptureView) {
                    captureEventsFlow.tryEmit(Unit)
                }
            }
            ScanOptimization.Batch -> waitForCameraIdle()
            ScanOptimization.BatchCount -> batchCountUseCase.reset()
            ScanOptimization.Speed -> cameraUseCase.updateCameraStatus()
            ScanOptimization.Unknown -> {} // no-op
        }
    }
}
