package app.cylator.barcode

import app.barcode2.BarcodeResult
import com.belritra.datacapture.core.data.FrameData
import kotlinx.coroutines.channels.SendChannel
import l7.q_2
import l7.v_2

class GaldeTraChannelListener(sendChannel: SendChannel<BarcodeResult>) : q_2 {
    private val channel = sendChannel

    override fun b(
        galdeTra: l7.c_2,
        session: v_2,
        frameData: FrameData?,
    ) {
        super.b(galdeTra, session, frameData)
        // Only the first barcode in the session is forwarded; an empty session sends nothing.
        val barcode = session.c().firstOrNull() ?: return
        val result =
            BarcodeResult(
                data = barcode.c().orEmpty(),
                symbology = barcode.f(),
                rawData = barcode.e(),
                location = kd.n_2.M0(barcode.d()),
                captureTime = System.currentTimeMillis(),
            )
        // trySend never suspends this callback; if the channel is full or closed, the result is
        // dropped.
        channel.trySend(result)
    }
}
