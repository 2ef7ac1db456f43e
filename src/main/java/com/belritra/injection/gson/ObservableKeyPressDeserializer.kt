/*
 * Maps a JSON string to the Config.KeyPress constant whose @SerializedName value equals it and
 * wraps the result in an ObservableField. The lookup uses the same reflective search as the
 * EnabledDefault and Origin deserializers.
 */
package com.belritra.injection.gson

import androidx.databinding.ObservableField
import com.google.gson.annotations.SerializedName as ConfigValue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.belritra.configs.Config
import java.lang.reflect.Type

/**
 * Deserializer for [Config.KeyPress]
 */
class ObservableKeyPressDeserializer : JsonDeserializer<ObservableField<Config.KeyPress>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ObservableField<Config.KeyPress> {
        val obj = json?.asString
        var result: Config.KeyPress? = null
        obj?.apply {
            // Constants are scanned in declaration order, and the first annotation match ends the
            // search through return@apply.
            Config.KeyPress.values().forEach {
                val field = Config.KeyPress::class.java.getField(it.name)
                val annotation = field.getAnnotation(ConfigValue::class.java)
                if (this == annotation?.value) {
                    result = it
                    return@apply
                }
            }
        }
        // Unlike the EnabledDefault and Origin readers, this one has no fallback. A null input or
        // an unmatched string yields a holder containing null.
        return ObservableField(result)
    }
}
