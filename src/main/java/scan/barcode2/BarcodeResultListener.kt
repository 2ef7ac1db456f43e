/*
 * Bridges capture callbacks into a coroutine channel. Each scan whose newly recognized barcode
 * carries data becomes one BarcodeData, sent without suspending. The observation and session
 * callbacks only defer to the interface's default implementations.
 */
package scan.barcode2

import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener as CaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession as CaptureSession
import com.belritra.datacapture.barcode.capture.BarcodeCapture as ScannerConfig
import com.belritra.datacapture.core.data.FrameData as a_2
import kotlinx.coroutines.channels.SendChannel

class BarcodeResultListener(
    channel: SendChannel<BarcodeData>,
    private val symbologyNameProvider: SymbologyNameProvider,
) : CaptureListener {

    private val channel: SendChannel<BarcodeData> = channel

    override fun onBarcodeScanned(barcodeCapture: ScannerConfig, session: CaptureSession, data: a_2) {
        super.onBarcodeScanned(barcodeCapture, session, data)

        val barcode = session.newlyRecognizedBarcode
        // Nothing is sent when no barcode was newly recognized or its data is null. Because
        // trySend never suspends, the capture callback is not blocked. If the channel is closed or
        // its buffer is full, the returned result is ignored and that scan is dropped.
        barcode?.data?.let { code ->
            channel.trySend(
                BarcodeData(
                    data = code,
                    symbology = barcode.symbology,
                    symbologyName = symbologyNameProvider.getName(barcode.symbology),
                )
            )
        }
    }

    override fun onObservationStarted(barcodeCapture: ScannerConfig) {
        super.onObservationStarted(barcodeCapture)
    }

    override fun onObservationStopped(barcodeCapture: ScannerConfig) {
        super.onObservationStopped(barcodeCapture)
    }

    override fun onSessionUpdated(
        barcodeCapture: ScannerConfig,
        session: CaptureSession,
        data: a_2
    ) {
        super.onSessionUpdated(barcodeCapture, session, data)
    }
}
