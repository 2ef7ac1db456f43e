/*
 * Holds a native DorviFen together with its data capture mode view. The view is converted once at
 * construction and returned on each read of mode, while setEnabled passes straight through to the
 * native object.
 */
package app.label

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureMode
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen

/**
 * @suppress
 * Wraps a native DorviFen object and provides its [NativeDataCaptureMode].
 */
internal class DorviFenWrapper(
    val nativeCapture: NativeDorviFen,
    @Suppress("unused") private val proxyCache: ProxyCache = globalProxyCache()
) {
    private val nativeMode = nativeCapture.asDataCaptureMode()

    val mode: NativeDataCaptureMode
        get() = nativeMode

    fun setEnabled(enabled: Boolean) {
        nativeCapture.setEnabled(enabled)
    }
}
