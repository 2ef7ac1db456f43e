/*
 * Gets the default camera, configured with the recommended barcode-count camera settings, on first
 * access and reuses it afterwards.
 */
package app.inventorycount

import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.barcode.count.capture.BarcodeCount

class CameraHolder {
    private val cameraLazy = lazy { createCamera() }

    val camera: Camera
        get() = cameraLazy.value

    private fun createCamera(): Camera {
        // Throws when no default camera is available; lazy keeps no value after a throw, so the
        // next access tries again.
        return Camera.getDefaultCamera(BarcodeCount.createRecommendedCameraSettings())
            ?: throw IllegalStateException("Camera not present")
    }
}
