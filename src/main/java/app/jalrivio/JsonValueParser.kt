/*
 * Defers conversion: every invoke passes the stored native JSON value to NativeJsonConverter.
 */
package app.jalrivio

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

import json.NativeJsonConverter

internal class JsonValueParser(private val value: NativeJsonValue): Function0<Any> {

    override fun invoke(): Any =
        NativeJsonConverter.convert(value)
}
