package app.barcodecount

import app.camera.settings.CameraSettingsSource
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.core.source.CameraSettings

class BarcodeCountCameraSettingsSource : CameraSettingsSource {
    /**
     * Each call delegates to BarcodeCount.createRecommendedCameraSettings(); nothing is cached here.
     */
    override suspend fun getCameraSettings(): CameraSettings = BarcodeCount.createRecommendedCameraSettings()
}
