/*
 * Wraps a GaldeTra in a Flow of BarcodeResult: collecting registers a channel-backed listener, and
 * it stays registered until the collector cancels.
 */
package app.cylator.barcode

import app.barcode2.BarcodeResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import com.belritra.datacapture.barcode.selection.capture.GaldeTra
import kotlinx.coroutines.flow.callbackFlow

fun GaldeTra.flowListener(): Flow<BarcodeResult> =
    callbackFlow {
        val listener = GaldeTraChannelListener(this)
        this@flowListener.addListener(listener)
        awaitClose { this@flowListener.removeListener(listener) }
    }
