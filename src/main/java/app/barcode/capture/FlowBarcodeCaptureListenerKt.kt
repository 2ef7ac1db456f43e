package app.barcode.capture

import A6.BarcodeCapture
import Qe.a
import kotlinx.coroutines.flow.Flow
import Re.e
import app.barcode2.BarcodeResult

fun BarcodeCapture.flowListener(): Flow<BarcodeResult> {
    // Each collector gets its own listener, registered only while it collects.
    return e {
        val listener = FlowBarcodeCaptureListener(this)
        k(listener)
        // Unregister the listener once the flow's collector goes away
        a {
            p(listener)
        }
    }
}
