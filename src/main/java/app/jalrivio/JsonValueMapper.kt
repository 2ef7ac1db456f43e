/*
 * A no-argument function that converts its held native JSON value each time it is called.
 */
package app.jalrivio

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

import json.NativeJsonConverter

internal class JsonValueMapper(private val value: NativeJsonValue): Function0<Any> {

    override fun invoke(): Any =
        NativeJsonConverter.convert(value)
}
