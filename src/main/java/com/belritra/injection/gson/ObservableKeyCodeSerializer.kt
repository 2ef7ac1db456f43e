/*
 * Writes a KeyCode as the text of its code. A value read from a name such as "xcover" is therefore
 * written back as code text, which the deserializer's integer branch parses.
 */
package com.belritra.injection.gson

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import config.section.KeyCode
import java.lang.reflect.Type

class ObservableKeyCodeSerializer : JsonSerializer<KeyCode?> {
    override fun serialize(src: KeyCode?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        val annotationValue = src?.code?.toString()
        return if (annotationValue == null) {
            // Returning null makes Gson write JSON null.
            null
        } else {
            JsonPrimitive(annotationValue)
        }
    }
}
