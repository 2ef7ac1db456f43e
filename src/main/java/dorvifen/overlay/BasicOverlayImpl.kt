/*
 * Holds the native basic overlay and derives its data-capture-overlay form once, when the wrapper
 * is constructed.
 */
package dorvifen.overlay

import app.overlay2.DataCaptureOverlayProvider
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlay

internal class BasicOverlayImpl constructor(
    val basicOverlay: NativeDorviFenBasicOverlay,
    private val proxyCache: ProxyCache = globalProxyCache()
) : DataCaptureOverlayProvider {
    override val nativeOverlay: NativeDataCaptureOverlay = basicOverlay.asDataCaptureOverlay()
}
