/*
 * Wraps a capture instance that the provider builds only on first use, and passes enable, disable
 * and state reads straight through to it. Each read of settings asks the factory for a new object,
 * and scan results come from a listener flow on that same capture.
 */
package app.barcode.capture

import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import kotlinx.coroutines.flow.Flow
import app.barcode2.BarcodeResult


class BarcodeCaptureHolderImpl(
    private val barcodeCaptureProvider: BarcodeCaptureProvider,
    private val barcodeCaptureSettingsFactory: BarcodeCaptureSettingsFactory
) : BarcodeCaptureHolder {

    private fun createBarcodeCapture(): BarcodeCapture {
        return barcodeCaptureProvider.barcodeCapture
    }

    /**
     * The cache matters because a provider may build a new capture on each read; without it,
     * enabling and listening would act on different instances.
     */
    private val barcodeCaptureLazy = lazy(::createBarcodeCapture)

    override val barcodeCapture: BarcodeCapture
        get() = barcodeCaptureLazy.value

    override fun enableCapture() {
        barcodeCapture.isEnabled = true
    }

    override fun disableCapture() {
        barcodeCapture.isEnabled = false
    }

    override val isEnabled: Boolean
        get() = barcodeCapture.isEnabled

    override val settings: BarcodeCaptureSettings
        get() = barcodeCaptureSettingsFactory.createSettings()

    override val scanResults: Flow<BarcodeResult>
        get() = barcodeCapture.flowListener()
}
