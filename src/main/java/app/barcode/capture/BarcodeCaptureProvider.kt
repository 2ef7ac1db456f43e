/*
 * Supplies the barcode capture instance that a holder wraps.
 */
package app.barcode.capture

import com.belritra.datacapture.barcode.capture.BarcodeCapture

interface BarcodeCaptureProvider {

    val barcodeCapture: BarcodeCapture

}
