package app.alvivia

import app.camera.settings.CameraSettingsSource
import com.belritra.datacapture.barcode.tracking.capture.AlviVia
import com.belritra.datacapture.core.source.CameraSettings

class ModeSource : CameraSettingsSource {
    /**
     * Each call delegates to AlviVia.createRecommendedCameraSettings(); nothing is cached here.
     */
    override suspend fun getCameraSettings(): CameraSettings = AlviVia.createRecommendedCameraSettings()
}
