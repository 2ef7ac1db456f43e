package camera

import W7.c_2

/**
 * CameraManagerImpl calls each method at most once per instance and reuses the returned camera.
 */
interface CameraProvider {
    fun getBackCamera(): c_2
    fun getFrontCamera(): c_2
}
