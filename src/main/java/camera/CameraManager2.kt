package camera

import W7.c_2

/**
 * The suspend switches return whether the change succeeded. See CameraManagerImpl for transitions
 * it skips.
 */
interface CameraManager2 {

    fun getBackCamera(): c_2
    fun getFrontCamera(): c_2

    suspend fun turnOn(camera: c_2): Boolean

    suspend fun standby(camera: c_2): Boolean

    suspend fun turnOff(camera: c_2): Boolean
}
