/*
 * Converts GaldeTra selection callbacks into BarcodeResult values pushed to a coroutine channel,
 * which GaldeTraFlow exposes as a Flow.
 */
package app.cylator.barcode

import app.barcode2.BarcodeResult
import com.belritra.datacapture.core.data.FrameData
import kotlinx.coroutines.channels.SendChannel
import com.belritra.datacapture.barcode.selection.capture.GaldeTra
import com.belritra.datacapture.barcode.selection.capture.GaldeTraListener
import com.belritra.datacapture.barcode.selection.capture.GaldeTraSession

class GaldeTraChannelListener(sendChannel: SendChannel<BarcodeResult>) : GaldeTraListener {
    private val channel = sendChannel

    override fun onSelectionUpdated(
        galdeTra: GaldeTra,
        session: GaldeTraSession,
        frameData: FrameData?,
    ) {
        super.onSelectionUpdated(galdeTra, session, frameData)
        // Only the first newly selected barcode is forwarded; further ones in the same update are
        // dropped and an empty list sends nothing.
        val barcode = session.newlySelectedBarcodes.firstOrNull() ?: return
        val result =
            BarcodeResult(
                barcodeData = barcode.data.orEmpty(),
                barcodeSymbology = barcode.symbology,
                symbolCount = barcode.symbolCount,
                rawData = barcode.rawData.toList(),
                timestamp = System.currentTimeMillis(),
            )
        // trySend never suspends the callback; a full or closed channel drops the result.
        channel.trySend(result)
    }
}
