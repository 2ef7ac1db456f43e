/*
 * Reads a JSON string into a new ObservableField<String> and gives an empty string rather than
 * null when no element is given.
 */
package com.belritra.injection.gson

import androidx.databinding.ObservableField
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ObservableStringDeserializer : JsonDeserializer<ObservableField<String>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ObservableField<String> {
        // A numeric or boolean primitive is returned as its text, so 5 becomes "5".
        return ObservableField(json?.asString ?: "")
    }
}
