/*
 * Turns a JSON string into DorviFenSettings. The string becomes a native JSON value, the native
 * deserializer builds native settings from it, and the proxy cache returns the app-side settings
 * object stored for that native object. The cache defaults to globalProxyCache(), so its entries
 * are shared with anything else using that cache.
 */
package app.keyboard.suppliers

import app.converter.NativeJsonConverter
import app.label.DorviFenSettings
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.module.serialization.NativeDataCaptureModeDeserializer
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSettings
import com.belritra.datacapture.label.internal.module.serialization.NativeDorviFenDeserializer

class DorviFenSettingsParser constructor(
    private val deserializer: NativeDorviFenDeserializer,
    private val proxyCache: ProxyCache = globalProxyCache()
) {
    private var listener: DorviFenDeserializerBridge? = null
    private val modeDeserializer: NativeDataCaptureModeDeserializer = deserializer.asDataCaptureModeDeserializer()

    fun setListener(deserializer: DorviFenDeserializerBridge) {
        this.listener = deserializer
    }

    /**
     * The cast throws ClassCastException if the cache's entry for these native settings under the
     * NativeDorviFenSettings key is not a DorviFenSettings.
     */
    fun parseSettings(jsonData: String): DorviFenSettings {
        val json = NativeJsonConverter.fromJsonString(jsonData)
        val s = deserializer.settingsFromJson(json)
        return proxyCache.get(NativeDorviFenSettings::class, null, s) as DorviFenSettings
    }
}
