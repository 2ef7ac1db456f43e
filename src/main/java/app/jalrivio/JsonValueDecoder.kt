/*
 * Holds a native JSON value and converts it with NativeJsonConverter afresh on every invoke.
 */
package app.jalrivio

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

import json.NativeJsonConverter

internal class JsonValueDecoder(private val value: NativeJsonValue): Function0<Any> {

    override fun invoke(): Any =
        NativeJsonConverter.convert(value)
}
