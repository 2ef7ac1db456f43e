/*
 * Writes a Config.EnabledDefault holder as the @SerializedName text of its constant, which it
 * reads reflectively from the constant's field.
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
 * Serializer for [Config.EnabledDefault]
 */
class ObservableEnabledDefSerializer : JsonSerializer<ObservableField<Config.EnabledDefault>> {
    override fun serialize(src: ObservableField<Config.EnabledDefault>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val annotationValue = src?.get()?.let {
            val field = Config.EnabledDefault::class.java.getField(it.name)
            val annotation = field.getAnnotation(ConfigValue::class.java)
            annotation?.value
        }
        // An empty holder or an unannotated constant becomes the literal "DISABLED". When read
        // back, any string that matches no annotation also becomes DISABLED.
        return JsonPrimitive(annotationValue ?: "DISABLED")
    }
}
