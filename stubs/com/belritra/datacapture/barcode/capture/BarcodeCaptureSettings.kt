// Stand-in for the barcode-scanning SDK's BarcodeCaptureSettings (A6.BarcodeCaptureSettings in the
// tree): which symbologies are read, plus named properties. Settings JSON of the SDK's form
// ({"symbologies": {"ean13upca": {"enabled": true}, ...}} or a list of names) is applied by
// updateFromJson.
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Symbology
import org.json.JSONArray
import org.json.JSONObject

class BarcodeCaptureSettings {
    private val enabled = linkedSetOf<Symbology>()
    private val properties = mutableMapOf<String, Any>()

    /** Milliseconds within which the same code is reported only once (0: every frame, -1: never again). */
    var codeDuplicateFilter: Long = 0L

    val enabledSymbologies: Set<Symbology> get() = enabled.toSet()

    fun enableSymbology(symbology: Symbology, enable: Boolean) {
        if (enable) enabled.add(symbology) else enabled.remove(symbology)
    }

    fun setProperty(name: String, value: Any) {
        properties[name] = value
    }

    fun getProperty(name: String): Any? = properties[name]

    fun updateFromJson(json: String) {
        val root = JSONObject(json)
        root.optLong("codeDuplicateFilter", Long.MIN_VALUE).takeIf { it != Long.MIN_VALUE }?.let { codeDuplicateFilter = it }
        when (val symbologies = root.opt("symbologies")) {
            is JSONObject -> symbologies.keys().forEach { key ->
                val symbology = symbologyForIdentifier(key) ?: return@forEach
                val value = symbologies.opt(key)
                val on = when (value) {
                    is JSONObject -> value.optBoolean("enabled", false)
                    is Boolean -> value
                    else -> false
                }
                enableSymbology(symbology, on)
            }
            is JSONArray -> for (i in 0 until symbologies.length()) {
                symbologyForIdentifier(symbologies.optString(i))?.let { enableSymbology(it, true) }
            }
        }
    }

    internal fun copy(): BarcodeCaptureSettings = BarcodeCaptureSettings().also {
        it.enabled.addAll(enabled)
        it.properties.putAll(properties)
        it.codeDuplicateFilter = codeDuplicateFilter
    }

    companion object {
        /** The SDK's JSON identifier of a symbology is its name in lower case without underscores. */
        fun symbologyForIdentifier(identifier: String): Symbology? =
            Symbology.values().firstOrNull { it.name.replace("_", "").equals(identifier.replace("-", "").replace("_", ""), ignoreCase = true) }
    }
}
