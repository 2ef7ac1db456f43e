/*
 * Wraps one native parsed field; name and warnings are read through the proxy on each access.
 */
package parser.cache

import com.belritra.datacapture.parser.ParserIssue
import com.belritra.datacapture.parser.internal.module.NativeParsedField
import json.JsonDecoder

class ParsedField(
    impl: NativeParsedField
) {

    private val proxy = ParsedFieldProxy(impl)

    val impl: NativeParsedField get() = proxy.impl

    val name: String get() = proxy.name

    /**
     * Decoded once at construction, unlike name and warnings.
     */
    val value: Any? = JsonDecoder.decode(impl.jsonData)

    val warnings: List<ParserIssue> get() = proxy.warnings
}
