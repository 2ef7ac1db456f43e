package app.scanresults

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import Re.T_2
import Re.i_2
import app.barcode2.BarcodeResult

class ScanResultsStore {
    private val barcodeResultsState: MutableStateFlow<List<BarcodeResult>> = T_2.a(emptyList())
    private val barcodeResults: StateFlow<List<BarcodeResult>> = i_2.b(barcodeResultsState)

    fun getBarcodeResults(): StateFlow<List<BarcodeResult>> = barcodeResults

    /**
     * Replaces the whole list rather than appending, so an empty list clears it.
     */
    fun setBarcodeResults(barcodeResultList: List<BarcodeResult>) {
        barcodeResultsState.value = barcodeResultList
    }
}
