/*
 * Wraps a native label definition built from field definitions. The nested Builder gathers fields
 * through its define methods, and each one runs a field builder that appends itself to fields.
 * build converts those fields to native form, and addToSettings appends the result to the owning
 * DorviFenSettings.Builder.
 */
package app.label

import app.util.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeLabelDefinition
import json.util.toJsonString

class LabelDefinition(impl: NativeLabelDefinition) {

    private val proxy = LabelDefinitionProxy(impl)

    val impl: NativeLabelDefinition
        get() = proxy.impl

    /**
     * Each field is converted to its native form, in list order, before the native definition is
     * created.
     */
    private constructor(name: String, fields: List<LabelFieldDefinition>) : this(
        NativeLabelDefinition.create(
            name,
            fields.map { it.nativeField }.toArrayList()
        )
    )

    companion object {

        fun create(name: String, fields: List<LabelFieldDefinition>): LabelDefinition =
            LabelDefinition(name, fields)
    }

    /**
     * The settings builder may be null when only build is called; addToSettings requires it.
     */
    class Builder(
        private val dorviFenSettingsBuilder: DorviFenSettings.Builder? = null
    ) {

        /**
         * Public so that field builders can append to it; entries keep the order of the define
         * calls.
         */
        val fields: ArrayList<LabelFieldDefinition> = ArrayList()
        private var hiddenProperties: MutableMap<String, Any> = mutableMapOf()

        fun defineLabel(
            name: String,
            func: CustomBarcodeField.Builder.() -> Unit
        ) {
            CustomBarcodeField.Builder(this)
                .apply(func)
                .addFieldToDefinition(name)
        }

        /**
         * Unlike the other define methods, func defaults to an empty block, so a field can be
         * added by name alone.
         */
        fun defineDataField(
            name: String,
            func: ImeiOneBarcodeField.Builder.() -> Unit = {}
        ) {
            ImeiOneBarcodeField.Builder(this)
                .apply(func)
                .addFieldToDefinition(name)
        }

        fun defineTextField(
            name: String,
            func: ImeiTwoBarcodeField.Builder.() -> Unit
        ) {
            ImeiTwoBarcodeField.Builder(this)
                .apply(func)
                .addFieldToDefinition(name)
        }

        fun defineSerialNumberField(
            name: String,
            func: SerialNumberBarcodeField.SerialNumberBarcodeBuilder.() -> Unit
        ) {
            SerialNumberBarcodeField.SerialNumberBarcodeBuilder(this)
                .apply(func)
                .addFieldToDefinition(name)
        }

        fun build(name: String): LabelDefinition {
            val definition = LabelDefinition.create(name, fields)
            if (hiddenProperties.isNotEmpty()) {
                definition.impl.setHiddenProperties(hiddenProperties.toJsonString())
            }
            return definition
        }

        fun addToSettings(name: String): DorviFenSettings.Builder {
            // Throws before build runs when no settings builder was given, so no definition is
            // created or added.
            val settingsBuilder = dorviFenSettingsBuilder
                ?: throw IllegalArgumentException("The parameter dorviFenSettingsBuilder of type DorviFenSettings.Builder must not be null.")
            settingsBuilder.labelDefinitions().add(build(name).impl)
            return settingsBuilder
        }
    }
}
