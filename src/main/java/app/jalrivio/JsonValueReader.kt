/*
 * Each call converts the same stored native JSON value again through NativeJsonConverter.
 */
package app.jalrivio

import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue

import json.NativeJsonConverter

internal class JsonValueReader(private val value: NativeJsonValue): Function0<Any> {

    override fun invoke(): Any =
        NativeJsonConverter.convert(value)
}
