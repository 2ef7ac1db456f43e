/*
 * Declares sending a list of barcodes, reporting progress as SendResult values.
 */
package app.bluetooth.send

import app.barcode2.BarcodeWithQuantity
import kotlinx.coroutines.flow.Flow

interface BluetoothSendUseCase {
    operator fun invoke(barcodes: List<BarcodeWithQuantity>): Flow<SendResult>
}
