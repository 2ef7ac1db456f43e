package callbacks

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.sdk.ui.NativeNeedsRedrawDelegate

/**
 * Adapts the native redraw delegate to a RedrawListener, passing each delayed-redraw request
 * through unchanged in milliseconds.
 */
class NeedsRedrawProxy(
    private val listener: RedrawListener,
    private val proxyCache: ProxyCache = globalProxyCache()
) : NativeNeedsRedrawDelegate() {

    override fun setNeedsRedrawIn(millis: Int) {
        listener.onNeedsRedraw(millis)
    }
}
