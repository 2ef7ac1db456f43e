/*
 * Reads a JSON boolean into a new ObservableBoolean and uses false when no element is given.
 */
package com.belritra.injection.gson

import androidx.databinding.ObservableBoolean
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ObservableBooleanDeserializer : JsonDeserializer<ObservableBoolean> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ObservableBoolean {
        // Gson parses a string primitive, so "true" gives true and any other text gives false.
        return ObservableBoolean(json?.asBoolean ?: false)
    }
}
