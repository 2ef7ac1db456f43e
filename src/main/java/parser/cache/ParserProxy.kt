/*
 * Holds a native parser together with the data-capture component view taken from it at
 * construction.
 */
package parser.cache

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.sdk.component.NativeDataCaptureComponent
import com.belritra.datacapture.parser.internal.module.NativeParser

internal class ParserProxy(
    val impl: NativeParser,
    private val proxyCache: ProxyCache = globalProxyCache()
) {

    /**
     * Fetched once, when the proxy is created.
     */
    private val component: NativeDataCaptureComponent = impl.asDataCaptureComponent()
}
