/*
 * Writes a Config.KeyPress holder as its constant's @SerializedName text, looked up through the
 * constant's public static field.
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
 * Serializer for [Config.KeyPress]
 */
class ObservableKeyPressSerializer : JsonSerializer<ObservableField<Config.KeyPress>> {
    override fun serialize(src: ObservableField<Config.KeyPress>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        val annotationValue = src?.get()?.let {
            val field = Config.KeyPress::class.java.getField(it.name)
            val annotation = field.getAnnotation(ConfigValue::class.java)
            annotation?.value
        }
        // With no value, or with a constant that lacks the annotation, the result is null and Gson
        // writes JSON null. There is no default string of the kind the EnabledDefault and Origin
        // serializers use.
        return if (annotationValue == null) {
            null
        } else {
            JsonPrimitive(annotationValue)
        }
    }
}
