/*
 * Exposes a native tracked barcode's identifier and location through getters that read the native
 * object on every access, so the values are never snapshotted.
 */
package barcode.tracked

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.barcode.batch.internal.module.data.NativeTrackedBarcode
import com.belritra.datacapture.core.common.geometry.Quadrilateral

class TrackedBarcodeData(
    val _NativeTrackedBarcode: NativeTrackedBarcode,
    private val proxyCache: ProxyCache = globalProxyCache()
) {

    val identifier
        get() = _NativeTrackedBarcode.identifier

    val location: Quadrilateral get() = _NativeTrackedBarcode.location

}
