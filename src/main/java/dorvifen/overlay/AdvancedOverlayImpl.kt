/*
 * Holds the native advanced overlay and derives its data-capture-overlay form once, at
 * construction. The scan-area-guides flag is passed straight to the native object, with no local
 * copy.
 */
package dorvifen.overlay

import app.overlay2.DataCaptureOverlayProvider
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.sdk.ui.overlay.NativeDataCaptureOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenAdvancedOverlay

internal class AdvancedOverlayImpl constructor(
    val overlay: NativeDorviFenAdvancedOverlay,
    private val proxyCache: ProxyCache = globalProxyCache()
) : DataCaptureOverlayProvider {
    override val nativeOverlay: NativeDataCaptureOverlay = overlay.asDataCaptureOverlay()

    var shouldShowScanAreaGuides: Boolean
        get() = overlay.shouldShowScanAreaGuides
        set(value) {
            overlay.shouldShowScanAreaGuides = value
        }
}
