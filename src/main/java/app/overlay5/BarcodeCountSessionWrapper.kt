/*
 * Thin wrapper that forwards calls to the native count session. frameSeqId and trackedBarcodes are
 * recomputed from the session on each read, and trackedBarcodes passes the session's barcodes
 * through TrackedBarcodeMapper.toMap each time.
 */
package app.overlay5

import app.mapping.TrackedBarcodeMapper
import app.proxycache.ProxyCache
import com.belritra.datacapture.barcode.batch.internal.module.data.NativeTrackedBarcode
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSession

class BarcodeCountSessionWrapper(
    val session: NativeBarcodeCountSession,
    proxyCache: ProxyCache
) {
    val frameSeqId: Long
        get() = session.frameSeqIdAndroid

    val trackedBarcodes: MutableMap<Int?, NativeTrackedBarcode>
        get() = TrackedBarcodeMapper.toMap(session.trackedBarcodes)

    fun hasScanningFailed(): Boolean {
        return session.hasScanningFailed()
    }

    fun reset() {
        session.reset()
    }

    fun toJson(): String {
        return session.toJson()
    }
}
