/*
 * Gives enabled symbologies straight from the native settings and per-symbology settings as
 * converted, cached wrappers.
 */
package app.valrotix

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings
import com.belritra.datacapture.barcode.spark.internal.module.capture.NativeValroTixSettings
import mapping.BarcodeConverter
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import symbology.SymbologySettings

class ValroTixSettingsProxy(
    internal val _NativeValroTixSettings: NativeValroTixSettings,
    private val proxyCache: ProxyCache = globalProxyCache(),
) {
    fun getEnabledSymbologies(): Set<Symbology> = _NativeValroTixSettings.enabledSymbologies

    /**
     * Each call looks up the native symbology settings in the proxy cache under the
     * NativeSymbologySettings class and converts only on a miss. Repeat calls that get the same
     * native object back therefore share one SymbologySettings instance.
     */
    fun getSymbologySettings(symbology: Symbology): SymbologySettings {
        val nativeSymbologySettings = _NativeValroTixSettings.getSymbologySettings(symbology)
        return proxyCache.getOrPut(NativeSymbologySettings::class, null, nativeSymbologySettings) {
            BarcodeConverter.convertSymbologySettings(nativeSymbologySettings)
        } as SymbologySettings
    }
}
