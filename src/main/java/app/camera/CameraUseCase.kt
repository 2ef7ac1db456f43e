/*
 * Holds one shared camera state (pause mode, facing, torch mode and the two button flags) in a
 * StateFlow and keeps the device camera and the capture context in line with it. Most public
 * suspend actions take one mutex, update the state first and then act on the camera of the current
 * facing. initialConfigure must run first to choose the facing and bind that camera. start waits
 * for camera permission, turns the camera on only when resumed and binds it. stop unbinds it and
 * turns it off.
 */
package app.camera

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.CameraSettings
import app.datacapture.DataCaptureContextUseCase
import app.permission2.Permission
import app.permission2.PermissionRequester
import app.viewside.ViewSide
import camera.CameraManager2
import com.belritra.datacapture.core.source.TorchState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import scanner.config.MainScannerConfigUseCase

class CameraUseCase(
    private val cameraRepository: CameraManager2,
    private val configUseCase: MainScannerConfigUseCase,
    private val dataCaptureContextUseCase: DataCaptureContextUseCase,
) : KoinComponent {

    /**
     * Injected lazily through Koin and used only to report AppEvent values.
     */
    private val torchController by inject<EventHandler>()
    /**
     * start suspends on this until the camera permission below is granted.
     */
    private val cameraStateManager by inject<PermissionRequester>()
    /**
     * Looked up by the "cameraPermission" qualifier and passed to awaitPermission.
     */
    private val cameraPermissionManager by inject<Permission>(named("cameraPermission"))

    /**
     * Mutex is not reentrant, so a locked method must never call another locked method.
     * switchCamera and updateCameraStatus therefore call the locked methods one after another
     * without holding the lock.
     */
    private val mutex = Mutex()

    /**
     * Starts on the back facing with the torch off and both buttons hidden. initialConfigure and
     * start fill in the real values.
     */
    private val state = MutableStateFlow(
        value = CameraState(
            cameraPauseState = CameraPauseState.ResumedState,
            cameraFacing = ViewSide.Back,
            torchState = TorchState.OFF,
            cameraButtonAvailable = false,
            torchButtonAvailable = false,
        )
    )

    fun getState(): StateFlow<CameraState> {
        return state
    }

    /**
     * Throws IllegalStateException, from getInitialCameraFacing, when the device has neither
     * camera. The torch mode is reset to OFF for the new session.
     */
    suspend fun initialConfigure() = mutex.withLock {
        state.update { current ->
            current.copy(
                cameraFacing = getInitialCameraFacing(),
                torchState = TorchState.OFF,
                cameraButtonAvailable = getCameraSwitchButtonAvailable()
            )
        }
        applyCameraToContext()
    }

    suspend fun pause() = mutex.withLock {
        state.update { current ->
            current.copy(cameraPauseState = CameraPauseState.PausedState)
        }
        pauseCamera()
    }

    suspend fun pauseByUser() = mutex.withLock {
        state.update { current ->
            current.copy(cameraPauseState = CameraPauseState.StoppedState)
        }
        pauseCamera()
    }

    /**
     * Only the camera's desired torch is turned off; the saved torchState is kept so resumeCamera
     * can restore it.
     */
    private suspend fun pauseCamera() {
        val camera = getCurrentCamera() ?: return
        camera.desiredTorchState = TorchState.OFF
        cameraRepository.standby(camera)
    }

    /**
     * Only a PausedState is lifted. A StoppedState set by pauseByUser survives this call and needs
     * resumeByUser.
     */
    suspend fun resume() = mutex.withLock {
        when (getState().value.cameraPauseState) {
            CameraPauseState.ResumedState, CameraPauseState.StoppedState -> {}
            CameraPauseState.PausedState -> {
                state.update { current ->
                    current.copy(cameraPauseState = CameraPauseState.ResumedState)
                }
                resumeCamera()
            }
        }
    }

    suspend fun resumeByUser() = mutex.withLock {
        state.update { current ->
            current.copy(cameraPauseState = CameraPauseState.ResumedState)
        }
        resumeCamera()
    }

    /**
     * The camera is turned on before the saved torch mode is pushed back to it.
     */
    private suspend fun resumeCamera() {
        val camera = getCurrentCamera() ?: return
        cameraRepository.turnOn(camera)
        camera.desiredTorchState = getState().value.torchState
    }

    /**
     * If the current facing has no camera, this returns without binding anything. When paused or
     * stopped, the camera is bound but left off, and a later resume turns it on.
     */
    suspend fun start() = mutex.withLock {
        cameraStateManager.awaitPermission(cameraPermissionManager)
        val camera = getCurrentCamera() ?: return@withLock
        when (getState().value.cameraPauseState) {
            CameraPauseState.ResumedState -> {
                cameraRepository.turnOn(camera)
                camera.desiredTorchState = getState().value.torchState
            }

            CameraPauseState.PausedState, CameraPauseState.StoppedState -> {}
        }
        dataCaptureContextUseCase.setCamera(camera)
        updateTorchButtonAvailability(camera)
    }

    /**
     * The camera is unbound from the context before it is turned off.
     */
    suspend fun stop(): Unit = mutex.withLock {
        val camera = getCurrentCamera() ?: return@withLock
        dataCaptureContextUseCase.setCamera(null)
        camera.desiredTorchState = TorchState.OFF
        cameraRepository.turnOff(camera)
    }

    /**
     * Not atomic, because the lock is released between stop and start. Example: on Back, the back
     * camera stops, facing becomes Front, and then the front camera starts and is bound.
     */
    suspend fun switchCamera() {
        stop()
        state.update { current ->
            current.copy(cameraFacing = oppositeFacing(current.cameraFacing))
        }
        start()
        torchController.handleEvent(AppEvent.ScanToggleCamera)
    }

    /**
     * Acts as the user's pause toggle. Resumed goes to Stopped, while both Paused and Stopped go
     * to Resumed through resumeByUser.
     */
    suspend fun updateCameraStatus() {
        when (getState().value.cameraPauseState) {
            CameraPauseState.ResumedState -> {
                pauseByUser()
            }

            CameraPauseState.PausedState, CameraPauseState.StoppedState -> {
                resumeByUser()
            }
        }
    }

    /**
     * The torch mode cycles OFF → AUTO → ON → OFF. When not resumed, the new mode is only stored,
     * and resumeCamera or start applies it later.
     */
    suspend fun toggleTorch(): Unit = mutex.withLock {

        val newTorchState = when (getState().value.torchState) {
            TorchState.ON -> TorchState.OFF
            TorchState.OFF -> TorchState.AUTO
            TorchState.AUTO -> TorchState.ON
        }

        applyTorchState(newTorchState)

        state.update { current ->
            current.copy(torchState = newTorchState)
        }

        when (getState().value.cameraPauseState) {
            CameraPauseState.ResumedState -> {
                getCurrentCamera()?.desiredTorchState = getState().value.torchState
            }
            CameraPauseState.PausedState, CameraPauseState.StoppedState -> {}
        }

    }

    /**
     * Settings go to both cameras, so a later switch keeps them. This method is not mutex-guarded.
     */
    fun applySettings(cameraSettings: CameraSettings) {
        getCameraForFacing(ViewSide.Back)?.applySettings(cameraSettings)
        getCameraForFacing(ViewSide.Front)?.applySettings(cameraSettings)
    }

    /* internals */

    private fun applyTorchState(torchState: TorchState) {
        // Only entering ON reports an event; OFF and AUTO report nothing.
        when (torchState) {
            TorchState.ON -> {
                torchController.handleEvent(AppEvent.ScanTorchUsed)
            }
            TorchState.OFF -> {}
            TorchState.AUTO -> {}
        }
    }

    private suspend fun getCameraSwitchButtonAvailable(): Boolean {
        // Switching needs both a back and a front camera
        return configUseCase.isCameraSwitchButtonAvailable()
                && getCameraForFacing(ViewSide.Back) != null
                && getCameraForFacing(ViewSide.Front) != null
    }

    private fun getCameraForFacing(cameraFacing: ViewSide): Camera? {
        return when (cameraFacing) {
            ViewSide.Back -> cameraRepository.getBackCamera()
            ViewSide.Front -> cameraRepository.getFrontCamera()
        }
    }

    private fun getCurrentCamera(): Camera? {
        return getCameraForFacing(getState().value.cameraFacing)
    }

    /**
     * Falls back to the opposite facing. Example: config asks for Front but there is no front
     * camera, so Back is used.
     */
    private suspend fun getInitialCameraFacing(): ViewSide {
        val initialCameraFacing = configUseCase.getInitialCameraFacing()

        return if (getCameraForFacing(initialCameraFacing) != null) {
            initialCameraFacing
        } else {
            val alternativeCamera = oppositeFacing(initialCameraFacing)
            if (getCameraForFacing(alternativeCamera) != null) {
                alternativeCamera
            } else {
                error("No camera on this device")
            }
        }
    }

    private suspend fun applyCameraToContext() {
        val camera = getCurrentCamera() ?: return
        dataCaptureContextUseCase.setCamera(camera)
    }

    private fun oppositeFacing(cameraFacing: ViewSide): ViewSide = when (cameraFacing) {
        ViewSide.Back -> ViewSide.Front
        ViewSide.Front -> ViewSide.Back
    }

    /**
     * When the config hides the torch button, the flag is left unchanged, which is false from the
     * initial state.
     */
    private suspend fun updateTorchButtonAvailability(camera: Camera) {
        if (configUseCase.isTorchButtonAvailable()) {
            state.update { current ->
                current.copy(
                    torchButtonAvailable = camera.isTorchAvailable
                )
            }
        }
    }
}
