package app.scanning.control

import A6.c_2
import scan.barcode2.BarcodeCaptureRepository

class BarcodeCaptureSwitch(
    private val barcodeCaptureRepository: BarcodeCaptureRepository
) {

    private fun getBarcodeCapture(): c_2 {
        // The capture object is fetched from the repository on every call, never cached in this
        // class.
        return barcodeCaptureRepository.getBarcodeCapture()
    }

    fun enable() {
        // Differs from disable only in the flag passed to q.
        getBarcodeCapture().q(true)
    }

    fun disable() {
        getBarcodeCapture().q(false)
    }
}
