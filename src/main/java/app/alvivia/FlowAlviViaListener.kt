package app.alvivia

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import x6.c_2
import barcode.tracked.a_2

// The listener stays registered while the flow is collected and is removed when it closes.
val c_2.trackedBarcodesListener: Flow<List<a_2>>
    get() = callbackFlow {
        // Each collector gets its own listener, registered on this mode through g.
        val listener = TrackedBarcodesListener(this)
        g(listener)
        awaitClose { l(listener) }
    }
