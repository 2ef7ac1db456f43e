/*
 * Adapts the listener-based capture API to a cold flow: each collection registers its own listener
 * that sends into that flow's channel, so two collectors put two listeners on the same capture.
 */
package app.barcode.capture

import com.belritra.datacapture.barcode.capture.BarcodeCapture
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.barcode2.BarcodeResult

fun BarcodeCapture.flowListener(): Flow<BarcodeResult> {
    return callbackFlow {
        val listener = FlowBarcodeCaptureListener(this)
        addListener(listener)
        // Unregister the listener once the flow's collector goes away
        awaitClose {
            removeListener(listener)
        }
    }
}
