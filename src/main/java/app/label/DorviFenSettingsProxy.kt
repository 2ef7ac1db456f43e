/*
 * Holds one native settings object and returns that same instance from impl, with a proxy cache
 * that defaults to the global one.
 */
package app.label

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSettings

class DorviFenSettingsProxy(
    private val _NativeDorviFenSettings: NativeDorviFenSettings,
    private val proxyCache: ProxyCache = globalProxyCache()
) {
    val impl: NativeDorviFenSettings
        get() = _NativeDorviFenSettings
}
