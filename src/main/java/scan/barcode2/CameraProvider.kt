/*
 * Creates the world-facing camera from the provided settings once, on the first read of camera.
 */
package scan.barcode2

import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.CameraPosition

class CameraProvider(
    private val cameraSettingsProvider: CameraSettingsProvider
) {
    private val cameraLazy: Lazy<Camera> = lazy { createCamera() }
    val camera: Camera by cameraLazy

    private fun createCamera(): Camera {
        // If getCamera returns null, that read throws IllegalStateException. Lazy stores no value
        // when its initializer throws, so the next read tries again.
        return Camera.getCamera(
            CameraPosition.WORLD_FACING,
            cameraSettingsProvider.settings,
        ) ?: throw IllegalStateException(
            "No camera available"
        )
    }
}
