/*
 * Maps tracked barcodes from the capture library into BarcodeResult values.
 */
package app.inject

import app.barcode2.BarcodeResult
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode

fun Collection<TrackedBarcode>.toScanResults(timestamp: Long): List<BarcodeResult> {
    // Each barcode's timestamp is offset by its index, so three barcodes at base 1000 get 1000,
    // 1001 and 1002.
    return mapIndexed { index, barcode -> barcode.toScanResult(timestamp + index) }
}

fun TrackedBarcode.toScanResult(timestamp: Long): BarcodeResult {
    return BarcodeResult(
        barcode.data ?: "",
        barcode.symbology,
        barcode.symbolCount,
        barcode.rawData.toList(),
        timestamp
    )
}
