/*
 * Creates one barcode capture from the settings provider on first use and exposes its scans as a
 * cold Flow of BarcodeData.
 */
package scan.barcode2

import com.belritra.datacapture.barcode.capture.BarcodeCapture as ScannerConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BarcodeCaptureRepository(
    private val barcodeCaptureSettingsProvider: BarcodeCaptureSettingsProvider,
    private val symbologyNameProvider: SymbologyNameProvider,
) {

    /**
     * Lazy is synchronized by default, so concurrent first reads still create only a single
     * capture.
     */
    private val barcodeCaptureLazy: Lazy<ScannerConfig> = lazy { createBarcodeCapture() }
    val barcodeCapture: ScannerConfig by barcodeCaptureLazy

    /**
     * Each collector registers its own listener on the shared capture. The awaitClose call keeps
     * the flow open until the collector cancels, and then removes that listener.
     */
    val results: Flow<BarcodeData> = callbackFlow {
        val listener = BarcodeResultListener(this, symbologyNameProvider)
        barcodeCapture.addListener(listener)
        awaitClose { barcodeCapture.removeListener(listener) }
    }

    private fun createBarcodeCapture(): ScannerConfig {
        return ScannerConfig.forDataCaptureContext(
            null,
            barcodeCaptureSettingsProvider.settings
        )
    }

}
