package usecase

import com.belritra.datacapture.barcode.ui.overlay.BarcodeCaptureOverlay
import com.belritra.datacapture.core.ui.DataCaptureView
import resources.ResourceResolver
import scan.barcode2.BarcodeCaptureRepository

/**
 * Puts the overlay of the scope's barcode capture on a camera view.
 */
class DeviceNameUseCase(
    private val barcodeCaptureRepository: BarcodeCaptureRepository,
    private val resourceResolver: ResourceResolver,
) {
    fun addOverlay(view: DataCaptureView): BarcodeCaptureOverlay =
        BarcodeCaptureOverlay.newInstance(barcodeCaptureRepository.barcodeCapture, view)
}
