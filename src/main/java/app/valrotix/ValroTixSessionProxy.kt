/*
 * Turns the native session's newly recognized barcode into a Barcode.
 */
package app.valrotix

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.internal.sdk.data.NativeBarcode
import com.belritra.datacapture.barcode.spark.internal.module.capture.NativeValroTixSession
import mapping.BarcodeConverter
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache

class ValroTixSessionProxy(
    private val _NativeValroTixSession: NativeValroTixSession,
    private val proxyCache: ProxyCache = globalProxyCache(),
) {

    /**
     * Returns null when there is none. Otherwise the proxy cache is keyed by the native barcode,
     * so a repeated native object returns the cached Barcode without converting again.
     */
    fun toBarcode(): Barcode? = _NativeValroTixSession.newlyRecognizedBarcode?.let { it ->
        proxyCache.getOrPut(NativeBarcode::class, null, it) { BarcodeConverter.convertBarcode(it) } as Barcode
    }
}
