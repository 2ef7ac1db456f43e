/*
 * Reads a JSON number into a new ObservableLong and uses 0 when no element is given.
 */
package com.belritra.injection.gson

import androidx.databinding.ObservableLong
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ObservableLongDeserializer : JsonDeserializer<ObservableLong> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ObservableLong {
        // asLong also accepts a numeric string, so "15" gives 15.
        return ObservableLong(json?.asLong ?: 0L)
    }
}
