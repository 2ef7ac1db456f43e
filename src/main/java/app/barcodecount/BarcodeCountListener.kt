package app.barcodecount

import app.barcodecount.data.BarcodeCountRepository
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.capture.BarcodeCountListener as SdkBarcodeCountListener
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSession
import com.belritra.datacapture.core.data.FrameData
import com.belritra.scanning.barcodecount.domain.BarcodeCountCaptureState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hands every scan of the count mode to the repository; capturing lasts from the first scan
 * until reset.
 */
class BarcodeCountListener(
    private val repository: BarcodeCountRepository,
) : SdkBarcodeCountListener {

    private val state = MutableStateFlow(BarcodeCountCaptureState.IDLE)

    val captureState: StateFlow<BarcodeCountCaptureState> = state.asStateFlow()

    override fun onScan(mode: BarcodeCount, session: BarcodeCountSession, data: FrameData) {
        repository.updateBarcodes(session.recognizedBarcodes)
        state.value = BarcodeCountCaptureState.CAPTURING
    }

    fun reset() {
        repository.updateBarcodes(emptyList())
        state.value = BarcodeCountCaptureState.IDLE
    }
}
