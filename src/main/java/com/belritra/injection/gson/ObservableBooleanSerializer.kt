/*
 * Writes an ObservableBoolean as a bare JSON boolean, the inverse of
 * ObservableBooleanDeserializer.
 */
package com.belritra.injection.gson

import androidx.databinding.ObservableBoolean
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ObservableBooleanSerializer : JsonSerializer<ObservableBoolean> {
    override fun serialize(src: ObservableBoolean?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null holder is written as false, so it reads back as a holder containing false rather
        // than null.
        return JsonPrimitive(src?.get() ?: false)
    }
}
