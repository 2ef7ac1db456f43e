/*
 * Defers converting a native JSON value; each invoke runs NativeJsonConverter on it again.
 */
package app.jalrivio

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

import json.NativeJsonConverter

internal class JsonValueConverter(private val value: NativeJsonValue): Function0<Any> {

    override fun invoke(): Any =
        NativeJsonConverter.convert(value)
}
