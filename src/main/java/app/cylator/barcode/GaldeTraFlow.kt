package app.cylator.barcode

import app.barcode2.BarcodeResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun l7.c_2.flowListener(): Flow<BarcodeResult> =
    callbackFlow {
        val listener = GaldeTraChannelListener(this)
        this@flowListener.h(listener)
        // Unregisters when collection stops, so each collector registers its own listener.
        awaitClose { this@flowListener.m(listener) }
    }
