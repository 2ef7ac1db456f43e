package app.camera.settings

import com.belritra.datacapture.core.source.CameraSettings

/**
 * Supplies the camera settings a scan mode runs the camera with.
 */
interface CameraSettingsSource {
    suspend fun getCameraSettings(): CameraSettings
}
