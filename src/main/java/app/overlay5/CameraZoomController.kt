/*
 * Wraps one lazily created camera frame source for the a_2 contract: it turns the source on or
 * off, reads and applies a zoom factor held in a DorviFenFeedback settings object, and reports a
 * minimum zoom below 1.0. Each call that touches the camera does nothing or returns null when
 * there is none.
 */
package app.overlay5

import camera.Camera
import camera.DorviFenFeedback
import com.belritra.datacapture.barcode.internal.module.find.capture.a_2
import com.belritra.datacapture.core.source.FrameSourceState

class CameraZoomController(
    private val cameraSettings: DorviFenFeedback,
    private val onResolutionChange: (Any?, Any?) -> Unit
) : a_2 {
    /**
     * Built on first access by CameraInitializer, which receives this controller; the result, null
     * included, is kept for all later calls.
     */
    private val frameSource: Lazy<Camera?> = lazy(CameraInitializer(this))

    override fun a(): Camera? = frameSource.value

    override fun b() {
        val currentFrameSource = frameSource.value ?: return
        // Skips the switch and the flush when the source is already OFF.
        if (currentFrameSource.state != FrameSourceState.OFF) {
            currentFrameSource.state = FrameSourceState.OFF
            currentFrameSource.camera.flushPendingTasks()
        }
    }

    override fun d(): Float = cameraSettings.zoomFactor

    override fun e() {
        frameSource.value?.state = FrameSourceState.ON
    }

    override fun f(zoomFactor: Float) {
        // The factor is stored even without a camera, so d() still returns it and later
        // applySettings calls carry it.
        cameraSettings.zoomFactor = zoomFactor
        frameSource.value?.applySettings(cameraSettings)
    }

    fun getCameraSettings(): DorviFenFeedback = cameraSettings

    override fun c(): Float? {
        val minZoomRatio = frameSource
            .value
            ?.camera
            ?.cameraInfo
            ?.availableZoomRange
            ?.min
        // Only a minimum below 1.0 is reported: a range starting at 0.5 gives 0.5, and one
        // starting at 1.0 gives null.
        if (minZoomRatio != null && minZoomRatio < 1.0f) {
            return minZoomRatio
        }
        return null
    }
}
