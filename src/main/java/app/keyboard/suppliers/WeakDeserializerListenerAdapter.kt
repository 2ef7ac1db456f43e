/*
 * Bridges the native deserializer's callbacks to a DeserializerListener. Each of the eight start
 * or finish events for settings, mode, basic overlay and advanced overlay has its native arguments
 * swapped for app-side objects through the proxy cache and is then passed on. Every callback
 * follows the same order: it resolves the bridge keyed by the native deserializer, then the mode,
 * settings or overlay wrapper, then the JsonValue, and only then calls the listener. The bridge is
 * held weakly, so once it is collected each callback returns without touching the cache or the
 * listener.
 */
package app.keyboard.suppliers

import app.converter.NativeJsonConverter
import app.json.JsonValue
import app.label.DorviFen
import app.label.DorviFenSettings
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSettings
import com.belritra.datacapture.label.internal.module.serialization.NativeDorviFenDeserializer
import com.belritra.datacapture.label.internal.module.serialization.NativeDorviFenDeserializerListener
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenAdvancedOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlay
import dorvifen.overlay.AdvancedOverlay
import dorvifen.overlay.BasicOverlay
import java.lang.ref.WeakReference

internal class WeakDeserializerListenerAdapter(
    private val listener: DeserializerListener,
    deserializer: DorviFenDeserializerBridge,
    private val proxyCache: ProxyCache = globalProxyCache(),
) : NativeDorviFenDeserializerListener() {
    /**
     * Read at the start of every callback. Being weak, it does not keep the bridge reachable, and
     * each callback checks it independently of the others.
     */
    private var ownerRef = WeakReference(deserializer)

    /**
     * Finished advanced-overlay events go to handleAdvancedOverlayAdded. Unlike the other
     * callbacks, both suppliers here are inline lambdas: one returns the owner itself, and the
     * other converts json with NativeJsonConverter.toJsonValue.
     */
    override fun onAdvancedOverlayDeserializationFinished(
        nativeDeserializer: NativeDorviFenDeserializer,
        overlay: NativeDorviFenAdvancedOverlay,
        json: NativeJsonValue,
    ) {
        ownerRef.get()?.let { owner ->
            val d: DorviFenDeserializerBridge = proxyCache.getOrPut(
                NativeDorviFenDeserializer::class,
                json = null,
                nativeDeserializer,
            ) { owner }

            // The overlay lookup uses get with no supplier, unlike the deserializer and json
            // lookups. The cast throws ClassCastException if the entry is not an AdvancedOverlay.
            val ov = proxyCache.get(NativeDorviFenAdvancedOverlay::class, null, overlay) as AdvancedOverlay

            val obj = proxyCache.getOrPut(NativeJsonValue::class, null, json, supplier = { NativeJsonConverter.toJsonValue(json) }) as JsonValue
            listener.handleAdvancedOverlayAdded(d, ov, obj)
        }
    }

    /**
     * Started advanced-overlay events go to handleAdvancedOverlayJson. The supplier objects are
     * built from the owner and the native json as arguments, before the cache decides whether to
     * use them.
     */
    override fun onAdvancedOverlayDeserializationStarted(
        nativeDeserializer: NativeDorviFenDeserializer,
        overlay: NativeDorviFenAdvancedOverlay,
        json: NativeJsonValue,
    ) {
        ownerRef.get()?.let { owner ->
            val d: DorviFenDeserializerBridge = proxyCache.getOrPut(
                NativeDorviFenDeserializer::class,
                json = null,
                nativeDeserializer,
                supplier = KeyboardSettingsSupplierA(owner),
            )

            val ov = proxyCache.get(NativeDorviFenAdvancedOverlay::class, null, overlay) as AdvancedOverlay

            val obj = proxyCache.getOrPut(
                NativeJsonValue::class,
                json = null,
                json,
                supplier = JsonValueSupplierA(json),
            ) as JsonValue

            listener.handleAdvancedOverlayJson(d, ov, obj)
        }
    }

    /**
     * Finished basic-overlay events go to handleBasicOverlayAdded. The lookups match the advanced
     * case, but the overlay is cast to BasicOverlay.
     */
    override fun onBasicOverlayDeserializationFinished(
        nativeDeserializer: NativeDorviFenDeserializer,
        overlay: NativeDorviFenBasicOverlay,
        json: NativeJsonValue,
    ) {
        ownerRef.get()?.let { owner ->
            val d: DorviFenDeserializerBridge = proxyCache.getOrPut(
                NativeDorviFenDeserializer::class,
                json = null,
                nativeDeserializer,
                supplier = KeyboardSettingsSupplierB(owner),
            )

            val ov = proxyCache.get(NativeDorviFenBasicOverlay::class, null, overlay) as BasicOverlay

            val obj = proxyCache.getOrPut(
                NativeJsonValue::class,
                json = null,
                json,
                supplier = JsonValueSupplierB(json),
            ) as JsonValue

            listener.handleBasicOverlayAdded(d, ov, obj)
        }
    }

    /**
     * Started basic-overlay events go to handleBasicOverlayJson, mirroring the advanced-overlay
     * pairing.
     */
    override fun onBasicOverlayDeserializationStarted(
        nativeDeserializer: NativeDorviFenDeserializer,
        overlay: NativeDorviFenBasicOverlay,
        json: NativeJsonValue,
    ) {
        ownerRef.get()?.let { owner ->
            val d: DorviFenDeserializerBridge = proxyCache.getOrPut(
                NativeDorviFenDeserializer::class,
                json = null,
                nativeDeserializer,
                supplier = KeyboardSettingsSupplierC(owner),
            )

            val ov = proxyCache.get(NativeDorviFenBasicOverlay::class, null, overlay) as BasicOverlay

            val obj = proxyCache.getOrPut(
                NativeJsonValue::class,
                json = null,
                json,
                supplier = JsonValueSupplierC(json),
            ) as JsonValue

            listener.handleBasicOverlayJson(d, ov, obj)
        }
    }

    /**
     * Finished mode events are reported through handleModeJson and started ones through
     * handleModeValue; settings use the same Json-for-finished and Value-for-started pairing. Keep
     * this mapping aligned with the listener when changing events.
     */
    override fun onModeDeserializationFinished(
        nativeDeserializer: NativeDorviFenDeserializer,
        mode: NativeDorviFen,
        json: NativeJsonValue,
    ) {
        ownerRef.get()?.let { owner ->
            val d: DorviFenDeserializerBridge = proxyCache.getOrPut(
                NativeDorviFenDeserializer::class,
                json = null,
                nativeDeserializer,
                supplier = KeyboardSettingsSupplierD(owner),
            )

            // get receives no supplier here. The result is cast to DorviFen and throws
            // ClassCastException for any other type.
            val md = proxyCache.get(NativeDorviFen::class, null, mode) as DorviFen

            val obj = proxyCache.getOrPut(
                NativeJsonValue::class,
                json = null,
                json,
                supplier = JsonValueSupplierD(json),
            ) as JsonValue

            listener.handleModeJson(d, md, obj)
        }
    }

    /**
     * Started mode events go to handleModeValue.
     */
    override fun onModeDeserializationStarted(
        nativeDeserializer: NativeDorviFenDeserializer,
        mode: NativeDorviFen,
        json: NativeJsonValue,
    ) {
        ownerRef.get()?.let { owner ->
            val d: DorviFenDeserializerBridge = proxyCache.getOrPut(
                NativeDorviFenDeserializer::class,
                json = null,
                nativeDeserializer,
                supplier = KeyboardSettingsSupplierE(owner),
            )

            val md = proxyCache.get(NativeDorviFen::class, null, mode) as DorviFen

            val obj = proxyCache.getOrPut(
                NativeJsonValue::class,
                json = null,
                json,
                supplier = JsonValueSupplierE(json),
            ) as JsonValue

            listener.handleModeValue(d, md, obj)
        }
    }

    /**
     * Finished settings events go to handleSettingsJson. The settings wrapper is the cache entry
     * for the native settings, which is the same lookup DorviFenSettingsParser.parseSettings
     * performs.
     */
    override fun onSettingsDeserializationFinished(
        nativeDeserializer: NativeDorviFenDeserializer,
        settings: NativeDorviFenSettings,
        json: NativeJsonValue,
    ) {
        ownerRef.get()?.let { owner ->
            val d: DorviFenDeserializerBridge = proxyCache.getOrPut(
                NativeDorviFenDeserializer::class,
                json = null,
                nativeDeserializer,
                supplier = DeserializerProvider(owner),
            )

            val s = proxyCache.get(NativeDorviFenSettings::class, null, settings) as DorviFenSettings

            val obj = proxyCache.getOrPut(
                NativeJsonValue::class,
                json = null,
                json,
                supplier = JsonValueLookup(json),
            ) as JsonValue

            listener.handleSettingsJson(d, s, obj)
        }
    }

    /**
     * Started settings events go to handleSettingsValue. Because the weak owner is checked per
     * call, it can be collected between a started event and its finished event, and then only the
     * first of the pair reaches the listener.
     */
    override fun onSettingsDeserializationStarted(
        nativeDeserializer: NativeDorviFenDeserializer,
        settings: NativeDorviFenSettings,
        json: NativeJsonValue,
    ) {
        ownerRef.get()?.let { owner ->
            val d: DorviFenDeserializerBridge = proxyCache.getOrPut(
                NativeDorviFenDeserializer::class,
                json = null,
                nativeDeserializer,
                supplier = DeserializerHolder(owner),
            )

            val s = proxyCache.get(NativeDorviFenSettings::class, null, settings) as DorviFenSettings

            val obj = proxyCache.getOrPut(
                NativeJsonValue::class,
                json = null,
                json,
                supplier = JsonValueResolver(json),
            ) as JsonValue

            listener.handleSettingsValue(d, s, obj)
        }
    }
}
