/*
 * Suspending storage contract for barcode results, where each call is scoped by a mode id string,
 * so each mode keeps its own list.
 */
package listbuilding

import app.barcode2.BarcodeResult

interface BarcodeResultRepository {

    suspend fun loadBarcodes(modeId: String): List<BarcodeResult>

    suspend fun deleteBarcode(modeId: String, barcodeResult: BarcodeResult)

    suspend fun addBarcodes(modeId: String, barcodeResults: List<BarcodeResult>)

    suspend fun clearBarcodes(modeId: String)
}
