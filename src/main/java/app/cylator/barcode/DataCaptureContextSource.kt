/*
 * Provides camera settings for the camera setup by returning the values GaldeTra recommends, as a
 * CameraSettingsSource implementation with no state of its own.
 */
package app.cylator.barcode

import app.camera.settings.CameraSettingsSource
import com.belritra.datacapture.barcode.selection.capture.GaldeTra
import com.belritra.datacapture.core.source.CameraSettings

class DataCaptureContextSource : CameraSettingsSource {
    /**
     * Returns GaldeTra.createRecommendedCameraSettings() directly; nothing is cached here.
     */
    override suspend fun getCameraSettings(): CameraSettings {
        return GaldeTra.createRecommendedCameraSettings()
    }
}
