/*
 * Drives the back camera used as frame source for label capture, turning each asynchronous state
 * switch into a suspend call that returns once the camera reports the switch done. startCamera
 * must run first: it fetches the camera, applies the provided settings, registers it with the data
 * capture context and stores it for the other calls. stopCamera drops that stored camera once it
 * has turned off.
 */
package app.dorvifen

import app.zallador.LabelCameraRepository
import async.callbackOf
import camera.CameraProvider
import app.capture.DataCaptureContextProvider
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSourceState
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FrameSourceController(
    private val cameraProvider: CameraProvider,
    private val cameraSettingsProvider: SettingsProvider,
    private val dataCaptureContextProvider: DataCaptureContextProvider
) : LabelCameraRepository {
    /**
     * Null before startCamera and after stopCamera completes; pauseCamera, resumeCamera and
     * stopCamera then resume at once without touching any camera.
     */
    private var frameSource: Camera? = null

    override suspend fun pauseCamera() = suspendCoroutine<Unit> { continuation ->
        frameSource?.switchToDesiredState(FrameSourceState.STANDBY, callbackOf { continuation.resume(Unit) })
            ?: continuation.resume(Unit)
    }

    override suspend fun resumeCamera() = suspendCoroutine<Unit> { continuation ->
        frameSource?.switchToDesiredState(FrameSourceState.ON, callbackOf { continuation.resume(Unit) })
            ?: continuation.resume(Unit)
    }

    override suspend fun startCamera() {
        frameSource = cameraProvider.getBackCamera().apply {
            applySettings(cameraSettingsProvider.get())
        }
        dataCaptureContextProvider.getDataCaptureContext().setFrameSource(frameSource)
        suspendCoroutine<Unit> { continuation ->
            frameSource?.switchToDesiredState(FrameSourceState.ON, callbackOf { continuation.resume(Unit) })
        }
    }

    override suspend fun stopCamera() = suspendCoroutine<Unit> { continuation ->
        frameSource?.switchToDesiredState(FrameSourceState.OFF, callbackOf {
            // Cleared only inside the completion callback, so the camera is still reachable until
            // it reports OFF.
            setFrameSource(null)
            continuation.resume(Unit)
        }) ?: continuation.resume(Unit)
    }

    fun setFrameSource(frameSource: Camera?) {
        this.frameSource = frameSource
    }
}
