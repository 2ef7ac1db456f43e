package camera

import W7.c_2
import W7.g_2
import com.belritra.datacapture.core.source.CameraPosition

class DefaultCameraProvider : CameraProvider {
    /**
     * Front and back differ only in CameraPosition. Both apply the same "api" setting with value
     * 2.
     */
    override fun getBackCamera(): c_2 = c_2.d.b(
        CameraPosition.WORLD_FACING,
        g_2().apply {
            j("api", 2)
        }
    )

    override fun getFrontCamera(): c_2 = c_2.d.b(
        CameraPosition.USER_FACING,
        g_2().apply {
            j("api", 2)
        }
    )
}
