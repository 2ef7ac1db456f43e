/*
 * Wraps one NativeJsonValue so its conversion through NativeJsonConverter is deferred until the
 * function is invoked.
 */
package app.json

import converter.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class ConvertValueThunkB(
    private val value: NativeJsonValue
) : () -> Any {
    /**
     * Each invocation repeats the conversion; nothing is stored.
     */
    override fun invoke(): Any {
        return NativeJsonConverter.convert(value)
    }
}
