package app.alvivia

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import com.belritra.datacapture.barcode.tracking.capture.AlviVia
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode

// The listener stays registered while the flow is collected and is removed when it closes.
val AlviVia.trackedBarcodesListener: Flow<List<TrackedBarcode>>
    get() = callbackFlow {
        // Each collector gets its own listener, registered on this mode through g.
        val listener = TrackedBarcodesListener(this)
        addListener(listener)
        awaitClose { removeListener(listener) }
    }
