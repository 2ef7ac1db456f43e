/*
 * Holds a native parsed-data handle with a proxy cache, which defaults to the global one.
 */
package parser.cache

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.parser.internal.module.NativeParsedData

internal class ParsedDataProxy(
    val impl: NativeParsedData,
    private val proxyCache: ProxyCache = globalProxyCache()
)
