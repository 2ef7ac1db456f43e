/*
 * Wraps a native serial number barcode as a label field. Its builder's buildField creates the
 * native object by name and always sets the optional flag. It copies patterns, enabled symbologies
 * and hidden properties only when each one is non-empty.
 */
package app.label

import app.util.toArrayList
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeSerialNumberBarcode
import json.util.toJsonString

class SerialNumberBarcodeField(
    impl: NativeSerialNumberBarcode
) : LabelFieldDefinition {

    private val proxy = SerialNumberBarcodeProxy(impl)

    /**
     * Read from the proxy, which converted the native barcode once at construction.
     */
    override val nativeField: NativeLabelFieldDefinition
        get() = proxy.nativeField

    class SerialNumberBarcodeBuilder(
        labelDefinitionBuilder: LabelDefinition.Builder? = null
    ) : BarcodeFieldBuilder<
            SerialNumberBarcodeBuilder,
            SerialNumberBarcodeField>(labelDefinitionBuilder) {

        override fun buildField(name: String): SerialNumberBarcodeField {
            return SerialNumberBarcodeField(
                impl = NativeSerialNumberBarcode.create(name).also {
                    it.setOptional(optional)
                    if (patterns.any()) {
                        it.setPatterns(patterns.toArrayList())
                    }
                    if (enabledSymbologies.any()) {
                        it.setSymbologies(enabledSymbologies.toArrayList())
                    }
                    if (_properties.isNotEmpty()) {
                        it.setHiddenProperties(_properties.toJsonString())
                    }
                }
            )
        }
    }
}
