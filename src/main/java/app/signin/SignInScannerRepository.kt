/*
 * Describes the sign-in scanner: its barcode settings, capture context, result stream, and start
 * and stop controls.
 */
package app.signin

import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.core.capture.DataCaptureContext
import kotlinx.coroutines.flow.Flow

interface SignInScannerRepository {
    val scannerConfig: BarcodeCapture
    val dataCaptureContext: DataCaptureContext
    val results: Flow<String>

    fun startScanning()
    fun stopScanning()
}
