package app.scanning.control

import scan.barcode2.BarcodeCaptureRepository
import scan.barcode2.CameraProvider
import scan.barcode2.DataCaptureContextProvider
import v7.d_2

class ScanSessionController(
    private val dataCaptureContextRepository: DataCaptureContextProvider,
    private val cameraRepository: CameraProvider,
    private val barcodeCaptureRepository: BarcodeCaptureRepository
) {

    /**
     * Each call asks the provider again; nothing is cached here.
     */
    private fun getDataCaptureContext(): d_2 {
        return dataCaptureContextRepository.getDataCaptureContext()
    }

    /**
     * Order: the barcode capture goes to p first, then the camera goes to x.
     */
    fun start() {
        getDataCaptureContext().p(
            barcodeCaptureRepository.getBarcodeCapture()
        )
        getDataCaptureContext().x(cameraRepository.getCamera())
    }

    fun stop() {
        // Runs in reverse of start: x gets null first, then v gets the barcode capture.
        getDataCaptureContext().x(null)
        getDataCaptureContext().v(
            barcodeCaptureRepository.getBarcodeCapture()
        )
    }
}
