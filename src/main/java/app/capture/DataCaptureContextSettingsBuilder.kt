/*
 * Builds DataCaptureContextSettings for the capture context by starting from default settings,
 * turning on the shouldEnableSubscriptionVerifierV2 property, then copying each primitive entry of
 * the hidden-properties JSON object onto the settings. Hidden properties are applied last, so one
 * with the same key is set after the built-in flag.
 */
package app.capture

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import config.hidden.HiddenPropertiesProvider
import com.belritra.datacapture.core.capture.DataCaptureContextSettings

class DataCaptureContextSettingsBuilder(private val hiddenPropertiesProvider: HiddenPropertiesProvider) {
    fun createSettings(): DataCaptureContextSettings {
        return DataCaptureContextSettings()
    }

    private fun enableSubscriptionVerifierV2(builder: DataCaptureContextSettings): DataCaptureContextSettings {
        builder.setProperty("shouldEnableSubscriptionVerifierV2", true)
        return builder
    }

    fun buildSettings() = addHiddenProperties(enableSubscriptionVerifierV2(createSettings()))

    private fun addHiddenProperties(builder: DataCaptureContextSettings): DataCaptureContextSettings {
        val properties = hiddenPropertiesProvider.hiddenProperties
        // When hidden properties are not a JSON object, such as an array or JSON null, no extra
        // properties are set.
        if (properties is JsonObject) {
            properties.entrySet()?.forEach {
                val key = it.key
                val value = it.value
                val resolvedValue = extractValue(value)
                // Entries that resolve to null (nested objects, arrays, JSON null, failed number
                // conversion) are skipped rather than set.
                resolvedValue?.let { v ->
                    builder.setProperty(key, v)
                }
            }
        }
        return builder;
    }

    private fun extractValue(element: JsonElement): Any? {
        if (element.isJsonPrimitive) {
            val primitive = element.asJsonPrimitive
            when {
                primitive.isString -> {
                    return primitive.asString
                }

                primitive.isBoolean -> {
                    return primitive.asBoolean
                }

                primitive.isNumber -> {
                    // Numbers with a decimal point are passed as Float, others as Int
                    return runCatching {
                        // "3.5" gives Float 3.5 and "42" gives Int 42; any exception during
                        // conversion becomes null through runCatching, so that entry is skipped.
                        if (primitive.asString.contains(".")) {
                            primitive.asFloat
                        } else {
                            primitive.asInt
                        }
                    }.getOrNull()
                }
            }
        }
        return null
    }
}
