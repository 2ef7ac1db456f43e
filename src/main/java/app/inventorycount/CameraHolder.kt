package app.inventorycount

import app.camera.Camera
import com.belritra.datacapture.barcode.count.capture.BarcodeCount

internal class CameraHolder {
    /**
     * Built on first access. If creation throws, nothing is cached and the next access tries
     * again.
     */
    private val cameraLazy = lazy { createCamera() }

    val camera: Camera
        get() = cameraLazy.value

    private fun createCamera(): Camera {
        return Camera.getDefault(BarcodeCount.j.a())
            ?: throw IllegalStateException("Camera not present")
    }
}
