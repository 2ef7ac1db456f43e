package lastresult

import app.barcode2.BarcodeResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the barcodes of the last scan, so a failed send can be repeated.
 */
class LastBarcodeResultUseCase {
    private val lastResultState = MutableStateFlow<List<BarcodeResult>>(emptyList())

    val lastResult: StateFlow<List<BarcodeResult>> = lastResultState.asStateFlow()

    fun update(barcodeResults: List<BarcodeResult>) {
        lastResultState.value = barcodeResults
    }
}
