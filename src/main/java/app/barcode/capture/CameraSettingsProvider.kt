package app.barcode.capture

import A6.BarcodeCapture
import W7.CameraSettings
import app.camera.settings.CameraSettingsSource

class CameraSettingsProvider : CameraSettingsSource {
    /**
     * Every call goes through BarcodeCapture; this class keeps no state of its own.
     */
    override suspend fun getCameraSettings(): CameraSettings {
        return BarcodeCapture.a()
    }
}
