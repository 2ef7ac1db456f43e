/*
 * Captures a NativeJsonValue and yields its NativeJsonConverter result lazily, when invoked as a
 * function.
 */
package app.json

import converter.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class ConvertValueThunkD(
    private val value: NativeJsonValue
) : () -> Any {
    /**
     * Every call converts the value again; no result is kept.
     */
    override fun invoke(): Any {
        return NativeJsonConverter.convert(value)
    }
}
