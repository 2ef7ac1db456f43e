/*
 * Turns a JSON string into an ObservableField holding the Config.EnabledDefault constant whose
 * @SerializedName value equals that string, and falls back to DISABLED.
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
 * Deserializer for [Config.EnabledDefault]
 */
class ObservableEnabledDefDeserializer : JsonDeserializer<ObservableField<Config.EnabledDefault>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ObservableField<Config.EnabledDefault> {
        val obj = json?.asString
        var result: Config.EnabledDefault? = null
        obj?.apply {
            // Enum constants are public static fields, so getField finds each one by name. The
            // comparison is exact and case-sensitive, and a constant without the annotation never
            // matches.
            Config.EnabledDefault.values().forEach {
                val field = Config.EnabledDefault::class.java.getField(it.name)
                val annotation = field.getAnnotation(ConfigValue::class.java)
                if (this == annotation?.value) {
                    result = it
                    // Leaves the apply block from inside the forEach lambda, so the first matching
                    // constant in declaration order wins.
                    return@apply
                }
            }
        }
        // A null input, or a string with no match such as an unknown "foo", gives DISABLED.
        return ObservableField(result ?: Config.EnabledDefault.DISABLED)
    }
}
