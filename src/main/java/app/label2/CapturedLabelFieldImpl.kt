/*
 * Wraps a native label field, passing its name, location and text straight through and turning its
 * native barcode into a Barcode proxy kept in a proxy cache.
 */
package app.label2

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.internal.sdk.data.BarcodeFactory
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.label.internal.module.data.NativeLabelField

/**
 * The cache defaults to globalProxyCache(), so unless another is passed every instance looks up
 * barcode proxies in the same shared cache.
 */
internal class CapturedLabelFieldImpl(
    private val _NativeLabelField: NativeLabelField,
    private val proxyCache: ProxyCache = globalProxyCache(),
) {
    // Reuses the cached proxy for the native barcode, creating it on first access
    val barcode: Barcode?
        get() = _NativeLabelField.barcode?.let { proxyCache.getOrPut(NativeBarcode::class, null, it) { BarcodeFactory.create(it) } as Barcode }

    val name: String
        get() = _NativeLabelField.name

    val predictedLocation: Quadrilateral
        get() = _NativeLabelField.predictedLocation

    val text: String?
        get() = _NativeLabelField.text
}
