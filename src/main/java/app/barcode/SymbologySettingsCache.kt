package app.barcode

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings

/**
 * One native settings object per symbology, made on first request and handed out again after.
 */
class SymbologySettingsCache {
    private val settings = mutableMapOf<Symbology, NativeSymbologySettings>()

    fun get(): SymbologySettingsCache = this

    fun getSymbologySettings(symbology: Symbology): NativeSymbologySettings =
        settings.getOrPut(symbology) { NativeSymbologySettings(symbology) }
}
