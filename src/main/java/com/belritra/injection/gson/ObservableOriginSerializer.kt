/*
 * Writes a Config.Origin holder as the @SerializedName text of its constant, which it reads
 * reflectively from the constant's field.
 */
package com.belritra.injection.gson

import androidx.databinding.ObservableField
import com.google.gson.annotations.SerializedName as ConfigValue
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.belritra.configs.Config
import java.lang.reflect.Type

/**
 * Serializer for [Config.Origin]
 */
class ObservableOriginSerializer : JsonSerializer<ObservableField<Config.Origin>> {
    override fun serialize(src: ObservableField<Config.Origin>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val annotationValue = src?.get()?.let {
            val field = Config.Origin::class.java.getField(it.name)
            val annotation = field.getAnnotation(ConfigValue::class.java)
            annotation?.value
        }
        // An empty holder or an unannotated constant becomes the literal "PRESET". On reading,
        // unmatched text also becomes PRESET.
        return JsonPrimitive(annotationValue ?: "PRESET")
    }
}
