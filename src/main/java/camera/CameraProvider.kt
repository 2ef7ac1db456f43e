/*
 * Supplies back and front cameras; CameraManagerImpl fetches each one once, lazily.
 */
package camera

import com.belritra.datacapture.core.source.Camera

interface CameraProvider {
    fun getBackCamera(): Camera
    fun getFrontCamera(): Camera
}
