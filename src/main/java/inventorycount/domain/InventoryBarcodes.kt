/*
 * Converts inventory count barcodes into BarcodeWithQuantity records, one record per barcode.
 */
package inventorycount.domain

import app.barcode2.BarcodeResult
import app.barcode2.BarcodeWithQuantity
import java.math.BigInteger

fun Collection<InventoryCountBarcode>.toScannedBarcodes(): List<BarcodeWithQuantity> {
    return map {
        it.toScannedBarcode()
    }
}

fun InventoryCountBarcode.toScannedBarcode(): BarcodeWithQuantity {
    // barcodeData takes the transformed string instead of the barcode's own data, raw bytes become
    // a list, and the quantity is always one.
    return BarcodeWithQuantity(
        BarcodeResult(
            barcodeData = transformedData,
            barcodeSymbology = barcode.symbology,
            symbolCount = barcode.symbolCount,
            rawData = barcode.rawData.toList(),
            timestamp = timestamp
        ),
        quantity = BigInteger.ONE
    )
}
