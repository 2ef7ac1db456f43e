// Stand-in for the barcode-scanning SDK's BarcodeCaptureSession (A6.BarcodeCaptureSession in the
// tree): what one frame recognised.
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Barcode

class BarcodeCaptureSession internal constructor(
    val newlyRecognizedBarcodes: List<Barcode>,
    val frameSequenceId: Long,
) {
    val newlyRecognizedBarcode: Barcode? get() = newlyRecognizedBarcodes.firstOrNull()
}
