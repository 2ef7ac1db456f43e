/*
 * Writes a Pattern as its source regex text.
 */
package com.belritra.injection.gson

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.regex.Pattern

class PatternSerializer : JsonSerializer<Pattern> {
    override fun serialize(src: Pattern?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // toString returns only the regex text, so compile flags are not written. An empty pattern
        // is written as "" and reads back as null.
        return JsonPrimitive(src?.toString())
    }
}
