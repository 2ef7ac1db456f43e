/*
 * Wraps native settings behind a proxy and exposes location selection and property lookup.
 * Instances come either from a serialized string through loadFromString or from the nested
 * Builder. The Builder gathers native label definitions appended by LabelDefinition builders, then
 * creates the native settings in build.
 */
package app.label

import app.area.LocationSelection
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSettings
import com.belritra.datacapture.label.internal.module.capture.NativeLabelDefinition
import json.util.toJsonString

class DorviFenSettings(impl: NativeDorviFenSettings) {

    private val proxy = DorviFenSettingsProxy(impl)

    val impl: NativeDorviFenSettings
        get() = proxy.impl

    var locationSelection: LocationSelection? = null
        set(value) {
            field = value
            // The Kotlin field is stored first; a null selection passes null to the native setter.
            proxy.impl.setLocationSelection(value?.getNativeSelection())
        }

    fun getProperty(key: String): Any? {
        // Two keys map to native license getters and one maps to the local anchorToField; every
        // other key is read through the native integer property getter.
        return when (key) {
            "licensee" -> this.proxy.impl.getLicensee()
            "licenseKey" -> this.proxy.impl.getLicenseKey()
            "ADVANCED_OVERLAY_ANCHOR_TO_FIELD" -> this.anchorToField
            else -> this.proxy.impl.getIntProperty(key)
        }
    }

    private var anchorToField: String? = null

    companion object {

        fun createBuilder(): Builder = Builder()

        fun loadFromString(string: String): DorviFenSettings =
            DorviFenSettings(NativeDorviFenSettings.loadFromString(string))
    }

    class Builder {

        private val labelDefinitions: ArrayList<NativeLabelDefinition> = ArrayList()
        private var hiddenProperties: MutableMap<String, Any> = mutableMapOf()

        fun addLabel(
            name: String,
            func: LabelDefinition.Builder.() -> Unit
        ) {
            LabelDefinition.Builder(this)
                .apply(func)
                .addToSettings(name)
        }

        fun build(): DorviFenSettings {
            // Hidden properties are only passed to the native side when any were set.
            val impl = if (hiddenProperties.isNotEmpty()) {
                NativeDorviFenSettings.create(labelDefinitions, hiddenProperties.toJsonString())
            } else {
                NativeDorviFenSettings.createFromLabelDefinitions(labelDefinitions)
            }
            return DorviFenSettings(impl)
        }

        /**
         * Returns the live list rather than a copy, so LabelDefinition.Builder.addToSettings
         * appends to it directly.
         */
        fun labelDefinitions(): ArrayList<NativeLabelDefinition> = labelDefinitions
    }
}
