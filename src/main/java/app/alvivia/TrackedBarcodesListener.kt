package app.alvivia

import com.belritra.datacapture.core.data.FrameData
import kotlinx.coroutines.channels.SendChannel
import x6.c_2
import x6.j_2
import x6.m_2
import barcode.tracked.a_2

class TrackedBarcodesListener(
    sendChannel: SendChannel<List<a_2>>
) : j_2 {

    private val channel = sendChannel

    override fun b(mode: c_2, session: m_2, data: FrameData) {
        super.b(mode, session, data)
        // Forward only non-empty sets of tracked barcodes.
        session.f()
            .takeUnless { it.isEmpty() }
            ?.values
            ?.toList()
            ?.let {
                // trySend fails on a full or closed channel, and getOrThrow then throws inside the
                // frame callback.
                channel.trySend(it).getOrThrow()
            }
    }
}
