/*
 * Defers conversion: each invoke runs NativeJsonConverter.toJsonValue on the held native value
 * again, with no caching.
 */
package app.keyboard.suppliers

import app.converter.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class ModeJsonProvider(
    private val value: NativeJsonValue,
) : () -> Any {
    override fun invoke(): Any = NativeJsonConverter.toJsonValue(value)
}
