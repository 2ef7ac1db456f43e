// Stand-in for the barcode-scanning SDK's count capture list (com.belritra.datacapture.barcode.count.capture):
// the codes expected in a count, each with its quantity, and a listener for its progress.
package com.belritra.datacapture.barcode.count.capture

class BarcodeCountCaptureList private constructor(
    val listener: BarcodeCountCaptureListListener,
    val targetBarcodes: List<TargetBarcode>,
) {
    companion object {
        @JvmStatic
        fun create(listener: BarcodeCountCaptureListListener, targetBarcodes: List<TargetBarcode>): BarcodeCountCaptureList =
            BarcodeCountCaptureList(listener, targetBarcodes)
    }
}
