package app.scanresults

import Re.B_2
import Re.Q_2
import Re.T_2
import Re.i_2
import app.barcode2.BarcodeResult

class ScanResultsStore {
    private val barcodeResultsState: B_2<List<BarcodeResult>> = T_2.a(emptyList())
    private val barcodeResults: Q_2<List<BarcodeResult>> = i_2.b(barcodeResultsState)

    fun getBarcodeResults(): Q_2<List<BarcodeResult>> = barcodeResults

    /**
     * Replaces the whole list rather than appending, so an empty list clears it.
     */
    fun setBarcodeResults(barcodeResultList: List<BarcodeResult>) {
        barcodeResultsState.value = barcodeResultList
    }
}
