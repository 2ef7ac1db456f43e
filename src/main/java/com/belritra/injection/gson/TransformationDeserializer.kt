/*
 * Keeps the incoming JSON subtree as text inside a new BarcodeTransformations instead of mapping
 * it to fields.
 */
package com.belritra.injection.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import config.section.BarcodeTransformations
import java.lang.reflect.Type

class TransformationDeserializer : JsonDeserializer<BarcodeTransformations> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BarcodeTransformations {
        // toString renders the element as compact JSON, so an object gives text like {"a":1}. A
        // null element gives the text "null".
        return BarcodeTransformations(json.toString())
    }
}
