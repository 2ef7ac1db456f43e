/*
 * Bundles the capture context, the barcode count instance, an optional status provider, optional
 * view settings text and the single-scan button flag into one value.
 */
package app.inventorycount.presentation

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import app.barcodecount.BarcodeProcessor

data class BarcodeCountViewParameters(
    val dataCaptureContext: DataCaptureContext,
    val barcodeCount: BarcodeCount,
    val statusProvider: BarcodeProcessor?,
    val viewSettings: String?,
    val showSingleScanButton: Boolean
)
