/*
 * Compiles a JSON string into a regex Pattern. A null or empty input produces no Pattern at all.
 */
package com.belritra.injection.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.regex.Pattern

class PatternDeserializer : JsonDeserializer<Pattern> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Pattern? {
        val pattern = json?.asString
        return if (pattern?.isNotEmpty() == true) {
            // Invalid regex syntax makes Pattern.compile throw, and the exception is not caught
            // here.
            Pattern.compile(pattern)
        } else {
            null
        }
    }
}
