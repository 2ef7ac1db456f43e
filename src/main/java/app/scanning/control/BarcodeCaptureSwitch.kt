/*
 * Enables or disables barcode capture by setting the isEnabled flag on the capture object that the
 * repository holds.
 */
package app.scanning.control

import com.belritra.datacapture.barcode.capture.BarcodeCapture as c_2
import scan.barcode2.BarcodeCaptureRepository

class BarcodeCaptureSwitch(
    private val barcodeCaptureRepository: BarcodeCaptureRepository
) {

    /**
     * Reads the repository on every call instead of keeping the object in a field.
     */
    private fun getBarcodeCapture(): c_2 {
        return barcodeCaptureRepository.barcodeCapture
    }

    fun enable() {
        getBarcodeCapture().isEnabled = true
    }

    fun disable() {
        getBarcodeCapture().isEnabled = false
    }
}
