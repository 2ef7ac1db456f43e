/*
 * Starts from the capture's recommended camera settings, sets the api property and prefers UHD4K
 * resolution. A new settings object is built on every read.
 */
package scan.barcode2

import com.belritra.datacapture.barcode.capture.BarcodeCapture as ScannerConfig
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.VideoResolution

class CameraSettingsProvider {
    val settings: CameraSettings
        get() =
            ScannerConfig.createRecommendedCameraSettings().apply {
                setProperty("api", 2)
                preferredResolution = VideoResolution.UHD4K
            }
}
