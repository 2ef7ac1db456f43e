/*
 * Holds the latest list of barcode results, starting empty. Writers replace the whole list through
 * setBarcodeResults. Readers observe a read-only StateFlow, which skips an update equal to the
 * current list.
 */
package app.scanresults

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.asStateFlow
import app.barcode2.BarcodeResult

class ScanResultsStore {
    private val barcodeResultsState: MutableStateFlow<List<BarcodeResult>> = MutableStateFlow(emptyList())
    private val barcodeResults: StateFlow<List<BarcodeResult>> = barcodeResultsState.asStateFlow()

    fun getBarcodeResults(): StateFlow<List<BarcodeResult>> = barcodeResults

    fun setBarcodeResults(barcodeResultList: List<BarcodeResult>) {
        barcodeResultsState.value = barcodeResultList
    }
}
