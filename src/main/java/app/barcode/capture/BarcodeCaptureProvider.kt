package app.barcode.capture

import A6.BarcodeCapture

/**
 * BarcodeCaptureHolderImpl reads this once, lazily, and reuses the result.
 */
interface BarcodeCaptureProvider {

    val barcodeCapture: BarcodeCapture

}
