/*
 * An IMEI one barcode label field. Its Builder creates the native barcode from the name alone,
 * applies the optional flag, then applies patterns, enabled symbologies and hidden properties only
 * when each is non-empty, and finally wraps the result.
 */
package app.label

import app.util.nativeList
import com.belritra.datacapture.label.internal.module.capture.NativeImeiOneBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import json.util.toJsonString

/**
 * A label field definition for an IMEI one barcode.
 */
public class ImeiOneBarcodeField internal constructor(
    impl: NativeImeiOneBarcode
) : LabelFieldDefinition {

    private val delegate = ImeiOneBarcodeFieldWrapper(impl)

    override val nativeField: NativeLabelFieldDefinition get() = delegate.nativeField

    /**
     * Builder class for IMEI one barcode field.
     */
    public class Builder(
        labelDefinitionBuilder: LabelDefinition.Builder? = null
    ) : BarcodeFieldBuilder<Builder, ImeiOneBarcodeField>(labelDefinitionBuilder) {

        override fun buildField(name: String): ImeiOneBarcodeField {
            val field = NativeImeiOneBarcode.create(name)
            field.setOptional(isOptional)

            if (patterns.any()) {
                field.setPatterns(patterns.nativeList())
            }
            // If no symbologies were set, setSymbologies is skipped and the native field keeps
            // whatever it was created with.
            if (enabledSymbologies.any()) {
                field.setSymbologies(enabledSymbologies.nativeList())
            }
            // The properties are serialized into one JSON string for the native field.
            if (properties.isNotEmpty()) {
                field.setHiddenProperties(properties.toJsonString())
            }

            return ImeiOneBarcodeField(field)
        }
    }
}
