/*
 * Holds a native serial number barcode and converts it once, at construction, into a generic
 * native label field definition. That converted result is exposed as nativeField.
 */
package app.label

import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.label.internal.module.capture.NativeLabelFieldDefinition
import com.belritra.datacapture.label.internal.module.capture.NativeSerialNumberBarcode

class SerialNumberBarcodeProxy(
    private val _NativeSerialNumberBarcode: NativeSerialNumberBarcode,
    private val proxyCache: ProxyCache = globalProxyCache()
) : LabelFieldDefinition {

    override val nativeField: NativeLabelFieldDefinition =
        _NativeSerialNumberBarcode.asLabelFieldDefinition()

}
