/*
 * Exposes a native barcode count session through a wrapper that is built on first use. Spatial
 * maps and tracked barcodes come back wrapped in app-side types.
 */
package barcodecount

import app.overlay5.BarcodeCountSessionWrapper
import app.proxycache.globalProxyCache
import barcode.tracked.TrackedBarcode
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSession
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeSpatialGrid
import spatial.SpatialMap

/**
 * Wraps a native barcode count session and exposes the data collected during counting.
 */
class BarcodeCountSession(
    private val impl: () -> NativeBarcodeCountSession,
) {
    /**
     * The wrapper is built on first access of api, so impl() and the proxy cache lookup wait until
     * then.
     */
    private val lazyApi: Lazy<BarcodeCountSessionWrapper> = lazy {
        BarcodeCountSessionWrapper(
            impl = impl(),
            proxyCache = globalProxyCache()
        )
    }

    private val api: BarcodeCountSessionWrapper by lazyApi

    fun getSpatialMap2(x: Int,y: Int): SpatialMap? {
        val impl: NativeBarcodeSpatialGrid? = api.session.getSpatialMap(x, y)
        // A null grid from the native session gives a null result, not an empty SpatialMap.
        return if (impl != null) {
            SpatialMap(
                impl = impl
            )
        } else {
            null
        }
    }

    fun getNativeSession(): NativeBarcodeCountSession {
        // Invokes the factory on each call, apart from the single call that built api.
        return impl()
    }

    fun getTrackedBarcodeList(): List<TrackedBarcode> {
        // Only the map's values are kept, each wrapped in a new TrackedBarcode; the keys are
        // dropped.
        return getNativeSession().trackedBarcodes.values.map { it -> TrackedBarcode(it) }
    }

    fun getFrameCount(): Long {
        return api.frameSeqId
    }

    fun isCapturing(): Boolean {
        return api.scanningFailed
    }

    fun getCountMap(): Map<*, *> {
        return api.trackedBarcodesMap
    }

    fun reset() {
        api.reset()
    }

    fun toJson(): String {
        return api.toJson()
    }
}
