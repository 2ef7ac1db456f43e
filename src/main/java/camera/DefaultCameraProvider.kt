/*
 * Creates cameras through Camera.getCamera, world-facing as back and user-facing as front, both
 * with the "api" setting at 2.
 */
package camera

import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.CameraPosition

class DefaultCameraProvider : CameraProvider {
    /**
     * Each call builds new settings and asks Camera.getCamera again; CameraManagerImpl caches the
     * result.
     */
    override fun getBackCamera(): Camera = Camera.getCamera(
        CameraPosition.WORLD_FACING,
        CameraSettings().apply {
            setProperty("api", 2)
        }
    )

    override fun getFrontCamera(): Camera = Camera.getCamera(
        CameraPosition.USER_FACING,
        CameraSettings().apply {
            setProperty("api", 2)
        }
    )
}
