/*
 * Stores one native label definition and returns that same instance from impl; the proxy cache
 * defaults to the global cache.
 */
package app.label

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.label.internal.module.capture.NativeLabelDefinition

class LabelDefinitionProxy(
    private val _NativeLabelDefinition: NativeLabelDefinition,
    private val proxyCache: ProxyCache = globalProxyCache()
) {
    val impl: NativeLabelDefinition
        get() = _NativeLabelDefinition
}
