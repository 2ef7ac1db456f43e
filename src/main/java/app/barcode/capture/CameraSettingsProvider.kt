/*
 * Serves the capture library's recommended camera settings for barcode scanning through the camera
 * settings source; although it is a suspend function, it does no waiting itself.
 */
package app.barcode.capture

import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.core.source.CameraSettings
import app.camera.settings.CameraSettingsSource

class CameraSettingsProvider : CameraSettingsSource {
    override suspend fun getCameraSettings(): CameraSettings {
        return BarcodeCapture.createRecommendedCameraSettings()
    }
}
