/*
 * Exposes a native field's name and warnings, reading the native object again on every access.
 */
package parser.cache

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.parser.ParserIssue
import com.belritra.datacapture.parser.internal.module.NativeParsedField
import parser.ParserDataConverter

internal class ParsedFieldProxy(
    val impl: NativeParsedField,
    private val proxyCache: ProxyCache = globalProxyCache()
) {
    val name: String get() = impl.name
    /**
     * Issues are converted again on every read of this property.
     */
    val warnings: List<ParserIssue>
        get() = ParserDataConverter.convertIssues(impl.warnings)
}
