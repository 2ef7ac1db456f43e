/*
 * Contract for validating barcodes and syncing, each reported as a BarcodeResult flow.
 */
package barcode.sync

import app.barcode2.BarcodeWithQuantity
import kotlinx.coroutines.flow.Flow

interface BarcodeProcessor {
    fun validate(barcodes: List<BarcodeWithQuantity>): Flow<BarcodeResult>
    fun sync(): Flow<BarcodeResult>
}
