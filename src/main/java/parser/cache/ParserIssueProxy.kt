/*
 * Holds a native parser issue handle with a proxy cache, which defaults to the global one.
 */
package parser.cache

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.parser.internal.module.NativeParserIssue

internal class ParserIssueProxy internal constructor(
    val impl: NativeParserIssue,
    private val proxyCache: ProxyCache = globalProxyCache()
)
