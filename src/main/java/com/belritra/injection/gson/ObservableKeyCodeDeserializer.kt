/*
 * Parses a key binding string into a KeyCode. Three names map to fixed KeyCode constants, and any
 * other text must be an integer, which is wrapped in a new KeyCode. Unparseable text is logged and
 * yields null instead of failing the whole read.
 */
package com.belritra.injection.gson

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import config.section.KeyCode
import java.lang.reflect.Type

class ObservableKeyCodeDeserializer : JsonDeserializer<KeyCode?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): KeyCode? {
        var keyCode: KeyCode? = null
        try {
            keyCode = json?.asString?.let {
                parseKeyBinding(it)
            }
        } catch (e: IllegalKeyBindingException) {
            Log.e("ExampleSDK", "${e.cause}: ${e.message}")
        }
        return keyCode
    }

    private fun parseKeyBinding(bindingValue: String): KeyCode =
        when (bindingValue) {
            "xcover" -> {
                KeyCode.ScanTrigger
            }
            "volumeUp" -> {
                KeyCode.VolumeUp
            }
            "volumeDown" -> {
                KeyCode.VolumeDown
            }
            else -> {
                // For example "42" gives KeyCode(42), while "abc" or "4.2" throws, because
                // toIntOrNull accepts only whole numbers in Int range.
                val keyCode = bindingValue.toIntOrNull()
                    ?: throw IllegalKeyBindingException(bindingValue)
                KeyCode(keyCode)
            }
        }

    companion object
}
