/*
 * Defers converting a native JSON value to JsonValue until invoked, and each invoke converts it
 * afresh.
 */
package app.keyboard.suppliers

import app.converter.NativeJsonConverter
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

internal class JsonValueLookup(private val value: NativeJsonValue) : () -> Any {
    override fun invoke() = NativeJsonConverter.toJsonValue(value)
}
