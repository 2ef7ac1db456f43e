/*
 * A custom barcode label field. Its Builder creates the native barcode from the name and the
 * symbologies set on BarcodeFieldBuilder, then copies the optional flag, patterns, data type
 * patterns and hidden properties before wrapping the result.
 */
package app.label

import app.util.nativeList
import com.belritra.datacapture.label.internal.module.capture.NativeCustomBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import json.util.toJsonString

/**
 * A barcode that is configured by patterns that determine what the barcode looks like that this barcode definition detects.
 */
public class CustomBarcodeField internal constructor(
    impl: NativeCustomBarcode
) : LabelFieldDefinition {

    private val delegate = CustomBarcodeFieldWrapper(impl)

    override val nativeField: NativeLabelFieldDefinition get() = delegate.nativeField

    /**
     * Builder class for custom barcode field.
     */
    public class Builder(
        labelDefinitionBuilder: LabelDefinition.Builder? = null
    ) : BarcodeFieldBuilder<Builder, CustomBarcodeField>(labelDefinitionBuilder) {

        /**
         * Stays null unless assigned. While it is null, setDataTypePatterns is not called.
         */
        private var dataTypePatterns: Iterable<String>? = null

        override fun buildField(name: String): CustomBarcodeField {
            // Unlike the IMEI builders, symbologies go into the native constructor itself, so an
            // empty list is passed as is.
            val field =
                NativeCustomBarcode.create(name, enabledSymbologies.nativeList())
            field.setOptional(isOptional)
            if (patterns.any()) {
                field.setPatterns(patterns.nativeList())
            }
            dataTypePatterns?.also {
                field.setDataTypePatterns(it.nativeList())
            }
            // Hidden properties go over as a single JSON string, and only when at least one is
            // set.
            if (properties.isNotEmpty()) {
                field.setHiddenProperties(properties.toJsonString())
            }

            return CustomBarcodeField(field)
        }
    }
}
