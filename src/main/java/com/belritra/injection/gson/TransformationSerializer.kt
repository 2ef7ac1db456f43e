/*
 * Re-parses the JSON text held by BarcodeTransformations so that it is embedded as nested JSON
 * rather than as a quoted string.
 */
package com.belritra.injection.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import config.section.BarcodeTransformations
import java.lang.reflect.Type

class TransformationSerializer : JsonSerializer<BarcodeTransformations> {
    override fun serialize(src: BarcodeTransformations?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return if (src != null) {
            // Malformed text makes JsonParser throw a JsonSyntaxException.
            JsonParser.parseString(src.json)
        } else {
            // A null value is written as an empty object {}.
            JsonObject()
        }
    }
}
