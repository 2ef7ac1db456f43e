/*
 * Holds one NativeJsonValue and converts it with NativeJsonConverter only when invoked as a
 * function.
 */
package app.json

import converter.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class ConvertValueThunkA(
    private val value: NativeJsonValue
) : () -> Any {
    /**
     * Converts again on every call, since no result is cached.
     */
    override fun invoke(): Any {
        return NativeJsonConverter.convert(value)
    }
}
