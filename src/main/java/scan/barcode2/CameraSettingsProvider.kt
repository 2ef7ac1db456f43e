package scan.barcode2

import barcodecapture.ScannerConfig
import camera.CameraSettings
import com.belritra.datacapture.core.source.VideoResolution

class CameraSettingsProvider {
    /**
     * Starts from the recommended settings and builds a new object on each read.
     */
    val settings: CameraSettings
        get() =
            ScannerConfig.createRecommendedCameraSettings().apply {
                setProperty("api", 2)
                setPreferredResolution(VideoResolution.UHD4K)
            }
}
