/*
 * Wraps a native parse result; the field list, name lookup and warning filter are each built
 * lazily, once, on first access.
 */
package parser.cache

import com.belritra.datacapture.parser.internal.module.NativeParsedData

class ParsedData(
    impl: NativeParsedData
) {

    private val proxy = ParsedDataProxy(impl)

    val impl: NativeParsedData get() = proxy.impl

    val fields: List<ParsedField> by lazy {
        impl.fields.map { ParsedField(it) }
    }

    val fieldsByName: Map<String, ParsedField> by lazy {
        // If two fields share a name, associateBy keeps the last one.
        fields.associateBy { it.name }
    }

    val fieldsWithWarnings: List<ParsedField> by lazy {
        fields.filter { it.warnings.isNotEmpty() }
    }
}
