/*
 * Data-source contract: a status stream plus sync and validation, each returning BarcodeResult
 * flows.
 */
package barcode.sync

import app.barcode2.BarcodeWithQuantity
import kotlinx.coroutines.flow.Flow

interface BarcodeRepository {
    val status: Flow<BarcodeResult>

    fun sync(): Flow<BarcodeResult>

    fun validate(barcodes: List<BarcodeWithQuantity>) : Flow<BarcodeResult>
}
