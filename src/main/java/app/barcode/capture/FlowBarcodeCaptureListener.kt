package app.barcode.capture

import A6.BarcodeCapture
import A6.BarcodeCaptureListener
import A6.BarcodeCaptureSession
import kotlinx.coroutines.channels.SendChannel
import app.barcode2.BarcodeResult
import com.belritra.datacapture.core.data.FrameData
import kd.M0

class FlowBarcodeCaptureListener(
    private val sendChannel: SendChannel<BarcodeResult>
) : BarcodeCaptureListener {

    override fun a(
        barcodeCapture: BarcodeCapture,
        session: BarcodeCaptureSession,
        data: FrameData
    ) {
        super.a(barcodeCapture, session, data)
        val lastScannedBarcode = session.a()
        // Frames where session.a() is null send nothing.
        if (lastScannedBarcode != null) {
            val barcodeResult = BarcodeResult(
                lastScannedBarcode.c().orEmpty(),
                lastScannedBarcode.f(),
                lastScannedBarcode.e(),
                lastScannedBarcode.d().M0(),
                System.currentTimeMillis()
            )
            sendChannel.A(barcodeResult).b()
        }
    }
}
