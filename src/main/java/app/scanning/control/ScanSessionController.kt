/*
 * Starts and stops a scan session by attaching the barcode capture mode and the camera to the
 * shared data capture context, then detaching them in reverse order.
 */
package app.scanning.control

import scan.barcode2.BarcodeCaptureRepository
import scan.barcode2.CameraProvider
import scan.barcode2.DataCaptureContextProvider
import com.belritra.datacapture.core.capture.DataCaptureContext as d_2

class ScanSessionController(
    private val dataCaptureContextRepository: DataCaptureContextProvider,
    private val cameraRepository: CameraProvider,
    private val barcodeCaptureRepository: BarcodeCaptureRepository
) {

    private fun getDataCaptureContext(): d_2 {
        return dataCaptureContextRepository.dataCaptureContext
    }

    fun start() {
        getDataCaptureContext().addMode(
            barcodeCaptureRepository.barcodeCapture
        )
        // The frame source is attached only after the capture mode has been added.
        getDataCaptureContext().setFrameSource(cameraRepository.camera)
    }

    fun stop() {
        // Passing null clears the frame source, so the camera is detached before the mode is
        // removed, mirroring start.
        getDataCaptureContext().setFrameSource(null)
        getDataCaptureContext().removeMode(
            barcodeCaptureRepository.barcodeCapture
        )
    }
}
