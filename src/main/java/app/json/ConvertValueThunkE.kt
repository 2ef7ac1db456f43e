/*
 * Stores a NativeJsonValue and produces its converted form through NativeJsonConverter only on
 * invocation.
 */
package app.json

import converter.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class ConvertValueThunkE(
    private val value: NativeJsonValue
) : () -> Any {
    /**
     * Each call performs the conversion afresh, with no caching.
     */
    override fun invoke(): Any {
        return NativeJsonConverter.convert(value)
    }
}
