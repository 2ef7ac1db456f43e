package app.alvivia

import com.belritra.datacapture.core.data.FrameData
import kotlinx.coroutines.channels.SendChannel
import com.belritra.datacapture.barcode.tracking.capture.AlviVia
import com.belritra.datacapture.barcode.tracking.capture.AlviViaListener
import com.belritra.datacapture.barcode.tracking.capture.AlviViaSession
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode

class TrackedBarcodesListener(
    sendChannel: SendChannel<List<TrackedBarcode>>
) : AlviViaListener {

    private val channel = sendChannel

    override fun onSessionUpdated(mode: AlviVia, session: AlviViaSession, data: FrameData) {
        super.onSessionUpdated(mode, session, data)
        // Forward only non-empty sets of tracked barcodes.
        session.trackedBarcodes
            .takeUnless { it.isEmpty() }
            ?.values
            ?.toList()
            ?.let {
                // trySend fails on a full or closed channel, and the update is then dropped
                // inside the frame callback.
                channel.trySend(it)
            }
    }
}
