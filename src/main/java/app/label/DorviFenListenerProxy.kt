/*
 * Bridges native DorviFen callbacks to a DorviFenListener. Each callback maps the native mode,
 * session and frame data to app-side objects through the shared proxy cache, keyed by native class
 * and native instance, and then forwards them. The DorviFen is held only weakly, so callbacks that
 * arrive after it is gone return without notifying the listener.
 */
package app.label

import app.frame.FrameDataConverter
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenListener
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSession
import java.lang.ref.WeakReference

/**
 * @exclude
 */
internal class DorviFenListenerProxy(
    private val listener: DorviFenListener,
    dorviFen: DorviFen,
    private val proxyCache: ProxyCache = globalProxyCache()
) : NativeDorviFenListener() {

    /**
     * A weak reference, so this proxy does not by itself keep the DorviFen reachable.
     */
    private val dorviFenRef = WeakReference(dorviFen)

    override fun onObservationStopped(mode: NativeDorviFen) {
        val dorviFen = dorviFenRef.get() ?: return

        // The proxy is cached against the native mode. The first callback stores the existing
        // DorviFen, and later callbacks reuse it.
        val modeProxy = proxyCache.getOrPut(
            NativeDorviFen::class,
            null,
            mode
        ) { dorviFen }

        listener.onObservationStopped(modeProxy)
    }

    override fun onObservationStarted(mode: NativeDorviFen) {
        val dorviFen = dorviFenRef.get() ?: return

        val modeProxy = proxyCache.getOrPut(
            NativeDorviFen::class,
            null,
            mode
        ) { dorviFen }

        listener.onObservationStarted(modeProxy)
    }

    override fun onSessionUpdated(
        mode: NativeDorviFen,
        session: NativeDorviFenSession,
        data: NativeFrameData
    ) {
        // A cleared reference drops the whole update, including the session and frame data
        // conversion.
        val dorviFen = dorviFenRef.get() ?: return

        val modeProxy = proxyCache.getOrPut(
            NativeDorviFen::class,
            null,
            mode
        ) { dorviFen }

        // The value stored for a native session is the DorviFen's own LazyDorviFenSession, not a
        // wrapper built from this callback's session argument.
        val sessionProxy = proxyCache.getOrPut(
            NativeDorviFenSession::class,
            null,
            session
        ) { dorviFen.session }

        // FrameDataConverter runs only when the cache has no entry for this native frame data
        // object.
        val dataProxy = proxyCache.getOrPut(
            NativeFrameData::class,
            null,
            data
        ) { FrameDataConverter.convert(data) }

        listener.onSessionUpdated(modeProxy, sessionProxy, dataProxy)
    }
}
