/*
 * Defers converting the held NativeJsonValue with NativeJsonConverter until this function object
 * is called.
 */
package app.json

import converter.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class ConvertValueThunkC(
    private val value: NativeJsonValue
) : () -> Any {
    /**
     * The conversion runs anew on each call, not once.
     */
    override fun invoke(): Any {
        return NativeJsonConverter.convert(value)
    }
}
