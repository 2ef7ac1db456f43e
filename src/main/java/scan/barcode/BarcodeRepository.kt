/*
 * Suspending storage operations for scanned barcode results keyed by mode id; deletion picks one
 * entry by data and symbology.
 */
package scan.barcode

interface BarcodeRepository {
    suspend fun fetchBarcodes(modeId: String): List<BarcodeResultEntity>

    suspend fun saveBarcodes(barcodes: List<BarcodeResultEntity>)

    suspend fun deleteBarcode(modeId: String, barcodeData: String, barcodeSymbology: String)

    suspend fun clearBarcodes(modeId: String)
}
