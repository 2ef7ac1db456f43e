/*
 * Turns the camera on or off by asking the repository's camera to switch to the ON or OFF frame
 * source state.
 */
package app.scanning.control

import com.belritra.datacapture.core.source.FrameSourceState
import scan.barcode2.CameraProvider

class CameraSwitch(
    private val cameraRepository: CameraProvider
) {
    fun turnOn() {
        cameraRepository
            .camera
            .switchToDesiredState(FrameSourceState.ON)
    }

    fun turnOff() {
        cameraRepository
            .camera
            .switchToDesiredState(FrameSourceState.OFF)
    }
}
