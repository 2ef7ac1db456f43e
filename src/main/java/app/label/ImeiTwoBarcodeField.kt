/*
 * An IMEI two barcode label field, built the same way as the IMEI one field. The name alone
 * creates the native barcode, and patterns, symbologies and hidden properties are copied onto it
 * only when non-empty.
 */
package app.label

import app.util.nativeList
import com.belritra.datacapture.label.internal.module.capture.NativeImeiTwoBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import json.util.toJsonString

/**
 * A label field definition for an IMEI two barcode.
 */
public class ImeiTwoBarcodeField internal constructor(
    impl: NativeImeiTwoBarcode
) : LabelFieldDefinition {

    private val delegate = ImeiTwoBarcodeFieldWrapper(impl)

    override val nativeField: NativeLabelFieldDefinition get() = delegate.nativeField

    /**
     * Builder class for IMEI two barcode field.
     */
    public class Builder(
        labelDefinitionBuilder: LabelDefinition.Builder? = null
    ) : BarcodeFieldBuilder<Builder, ImeiTwoBarcodeField>(labelDefinitionBuilder) {

        override fun buildField(name: String): ImeiTwoBarcodeField {
            val field = NativeImeiTwoBarcode.create(name)
            field.setOptional(isOptional)

            if (patterns.any()) {
                field.setPatterns(patterns.nativeList())
            }
            // If the symbology list is empty, the native field is created without any
            // setSymbologies call, so it keeps its initial symbology setup.
            if (enabledSymbologies.any()) {
                field.setSymbologies(enabledSymbologies.nativeList())
            }
            // The hidden properties become one JSON string, and an empty map sends nothing.
            if (properties.isNotEmpty()) {
                field.setHiddenProperties(properties.toJsonString())
            }
            return ImeiTwoBarcodeField(field)
        }
    }
}
