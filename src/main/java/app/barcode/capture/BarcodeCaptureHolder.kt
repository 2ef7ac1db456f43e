/*
 * Declares a single owner for a barcode capture instance: it switches the instance on and off,
 * reports its state and settings, and exposes scans as a flow.
 */
package app.barcode.capture

import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import kotlinx.coroutines.flow.Flow
import app.barcode2.BarcodeResult

interface BarcodeCaptureHolder {

    val barcodeCapture: BarcodeCapture


    fun enableCapture()

    fun disableCapture()

    val isEnabled: Boolean

    val settings: BarcodeCaptureSettings

    val scanResults: Flow<BarcodeResult>

}
