/*
 * Writes an ObservableField<String> as a bare JSON string.
 */
package com.belritra.injection.gson

import androidx.databinding.ObservableField
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ObservableStringSerializer : JsonSerializer<ObservableField<String>> {
    override fun serialize(src: ObservableField<String>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // An empty holder is written as "", so it reads back as a holder containing "" rather than
        // null.
        return JsonPrimitive(src?.get() ?: "")
    }
}
