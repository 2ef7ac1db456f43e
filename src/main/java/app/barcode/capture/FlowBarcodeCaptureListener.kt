/*
 * Turns each scan callback from the capture library into a BarcodeResult and pushes it into a
 * channel, and the flow builder passes that channel on to collectors.
 */
package app.barcode.capture

import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSession
import kotlinx.coroutines.channels.SendChannel
import app.barcode2.BarcodeResult
import com.belritra.datacapture.core.data.FrameData


class FlowBarcodeCaptureListener(
    private val sendChannel: SendChannel<BarcodeResult>
) : BarcodeCaptureListener {

    override fun onBarcodeScanned(
        barcodeCapture: BarcodeCapture,
        session: BarcodeCaptureSession,
        data: FrameData
    ) {
        super.onBarcodeScanned(barcodeCapture, session, data)
        // Only the newly recognized barcode is read, so a callback without one sends nothing.
        val lastScannedBarcode = session.newlyRecognizedBarcode
        if (lastScannedBarcode != null) {
            // Missing text becomes an empty string, the raw bytes are copied into a list, and the
            // timestamp is the wall-clock time at which the callback runs.
            val barcodeResult = BarcodeResult(
                lastScannedBarcode.data.orEmpty(),
                lastScannedBarcode.symbology,
                lastScannedBarcode.symbolCount,
                lastScannedBarcode.rawData.toList(),
                System.currentTimeMillis()
            )
            // A full or closed channel drops the result instead of throwing in the frame callback.
            sendChannel.trySend(barcodeResult)
        }
    }
}
