/*
 * Provides back and front cameras and suspending on, standby and off switches that each return a
 * Boolean.
 */
package camera

import com.belritra.datacapture.core.source.Camera

interface CameraManager2 {

    fun getBackCamera(): Camera
    fun getFrontCamera(): Camera

    suspend fun turnOn(camera: Camera): Boolean

    suspend fun standby(camera: Camera): Boolean

    suspend fun turnOff(camera: Camera): Boolean
}
