/*
 * Adapts a native custom barcode to LabelFieldDefinition. It converts the barcode once at
 * construction and returns that same native field definition on every read.
 */
package app.label

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.label.internal.module.capture.NativeCustomBarcode
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition

/**
 * @suppress
 */
internal class CustomBarcodeFieldWrapper(
    private val nativeBarcode: NativeCustomBarcode,
    @Suppress("unused") private val proxyCache: ProxyCache = globalProxyCache()
) : LabelFieldDefinition {

    private val fieldDefinition = nativeBarcode.asLabelFieldDefinition()

    override val nativeField: NativeLabelFieldDefinition
        get() = fieldDefinition
}
