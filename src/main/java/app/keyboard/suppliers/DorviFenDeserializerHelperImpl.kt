/*
 * Implements the native deserializer helper by translating between native objects and their
 * wrappers and forwarding each call to a DorviFenModeHandler. Incoming native arguments are looked
 * up in the proxy cache and cast to their wrapper types, and JSON arguments are converted and
 * cached under the native json key. The create methods let the handler build the wrapper, then
 * register wrapper-to-native and native-to-wrapper entries and hand the native object back. Later
 * calls therefore depend on those objects being in the cache first.
 */
package app.keyboard.suppliers

import app.capture.DataCaptureContext
import app.converter.NativeJsonConverter
import app.json.JsonValue
import app.label.DorviFen
import app.label.DorviFenSettings
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.core.internal.module.source.NativeCameraSettings
import com.belritra.datacapture.core.internal.module.ui.NativeDataCaptureView
import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.json.NativeJsonValue
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFen
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSettings
import com.belritra.datacapture.label.internal.module.serialization.NativeDorviFenDeserializerHelper
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenAdvancedOverlay
import com.belritra.datacapture.label.internal.module.ui.overlay.NativeDorviFenBasicOverlay
import dorvifen.overlay.AdvancedOverlay
import dorvifen.overlay.BasicOverlay

class DorviFenDeserializerHelperImpl(
    private val _DorviFenDeserializerHelper: DorviFenModeHandler,
    private val proxyCache: ProxyCache = globalProxyCache(),
) : NativeDorviFenDeserializerHelper() {

    override fun applySettings(
        mode: NativeDorviFen,
        settings: NativeDorviFenSettings,
    ) {
        // Both lookups expect entries made earlier, as createMode and createSettings make them;
        // the as casts fail if a cached object has another type.
        return _DorviFenDeserializerHelper.applySettings(
            proxyCache.get(NativeDorviFen::class, null, mode) as DorviFen,
            proxyCache.get(NativeDorviFenSettings::class, null, settings) as DorviFenSettings,
        )
    }

    override fun changeAdvancedOverlayAddedToView(
        overlay: NativeDorviFenAdvancedOverlay,
        view: NativeDataCaptureView,
        added: Boolean,
    ) {
        // The overlay and the view must already be cached; this class registers overlays in its
        // create methods but never registers a view.
        return _DorviFenDeserializerHelper.changeAdvancedOverlayAddedToView(
            proxyCache.get(NativeDorviFenAdvancedOverlay::class, null, overlay) as AdvancedOverlay,
            proxyCache.get(NativeDataCaptureView::class, null, view) as DataCaptureView,
            added,
        )
    }

    override fun changeBasicOverlayAddedToView(
        overlay: NativeDorviFenBasicOverlay,
        view: NativeDataCaptureView,
        added: Boolean,
    ) {
        return _DorviFenDeserializerHelper.changeBasicOverlayAddedToView(
            proxyCache.get(NativeDorviFenBasicOverlay::class, null, overlay) as BasicOverlay,
            proxyCache.get(NativeDataCaptureView::class, null, view) as DataCaptureView,
            added,
        )
    }

    override fun createAdvancedOverlay(mode: NativeDorviFen): NativeDorviFenAdvancedOverlay {
        return _DorviFenDeserializerHelper.createAdvancedOverlay(
            proxyCache.get(NativeDorviFen::class, null, mode) as DorviFen,
        ).apply {
            // Both directions are stored so that later overlay callbacks, which arrive with the
            // native object, resolve to this same AdvancedOverlay.
            proxyCache.put(AdvancedOverlay::class, null, this, impl)
            proxyCache.put(NativeDorviFenAdvancedOverlay::class, null, impl, this)
        }.impl
    }

    override fun createBasicOverlay(mode: NativeDorviFen): NativeDorviFenBasicOverlay {
        return _DorviFenDeserializerHelper.createBasicOverlay(
            proxyCache.get(NativeDorviFen::class, null, mode) as DorviFen,
        ).apply {
            // Basic overlays get the same two-way registration, keyed on basicOverlay.
            proxyCache.put(BasicOverlay::class, null, this, basicOverlay)
            proxyCache.put(NativeDorviFenBasicOverlay::class, null, basicOverlay, this)
        }.basicOverlay
    }

    override fun createMode(
        context: NativeDataCaptureContext,
        defaultSettings: String,
    ): NativeDorviFen {
        // Resolves the native context through getOrPut with a provider, unlike the plain get used
        // for modes and overlays.
        val dataCaptureContext = proxyCache.getOrPut(NativeDataCaptureContext::class, null, context, DataCaptureContextProvider(context)) as DataCaptureContext
        return _DorviFenDeserializerHelper.createMode(dataCaptureContext, defaultSettings).apply {
            // Registered both ways so that later mode callbacks resolve to this same DorviFen.
            proxyCache.put(DorviFen::class, null, this, nativeDorviFen)
            proxyCache.put(NativeDorviFen::class, null, nativeDorviFen, this)
        }.nativeDorviFen
    }

    override fun createRecommendedCameraSettings(): NativeCameraSettings {
        // The handler's recommended settings are converted to a native camera settings object, and
        // nothing is cached here.
        return NativeJsonConverter.toNativeCameraSettings(_DorviFenDeserializerHelper.getRecommendedCameraSettings())
    }

    override fun createSettings(defaultSettings: String): NativeDorviFenSettings {
        return _DorviFenDeserializerHelper.parseSettings(
            defaultSettings,
        ).apply {
            // Registered both ways so that applySettings and updateSettingsFromJson can map the
            // native settings back to this wrapper.
            proxyCache.put(DorviFenSettings::class, null, this, nativeSettings)
            proxyCache.put(NativeDorviFenSettings::class, null, nativeSettings, this)
        }.nativeSettings
    }

    override fun updateAdvancedOverlayFromJson(
        overlay: NativeDorviFenAdvancedOverlay,
        json: NativeJsonValue,
    ) {
        // All four update methods store converted JSON under NativeJsonValue keyed by the native
        // json, so they share one cache key for the same value.
        return _DorviFenDeserializerHelper.updateAdvancedOverlay(
            proxyCache.get(NativeDorviFenAdvancedOverlay::class, null, overlay) as AdvancedOverlay,
            proxyCache.getOrPut(NativeJsonValue::class, null, json, JsonObjectProvider(json)) as JsonValue,
        )
    }

    override fun updateBasicOverlayFromJson(
        overlay: NativeDorviFenBasicOverlay,
        json: NativeJsonValue,
    ) {
        return _DorviFenDeserializerHelper.updateBasicOverlay(
            proxyCache.get(NativeDorviFenBasicOverlay::class, null, overlay) as BasicOverlay,
            proxyCache.getOrPut(NativeJsonValue::class, null, json, ModeJsonProvider(json)) as JsonValue,
        )
    }

    override fun updateModeFromJson(mode: NativeDorviFen, json: NativeJsonValue) {
        return _DorviFenDeserializerHelper.updateMode(
            proxyCache.get(NativeDorviFen::class, null, mode) as DorviFen,
            proxyCache.getOrPut(NativeJsonValue::class, null, json, OverlayJsonProvider(json)) as JsonValue,
        )
    }

    override fun updateSettingsFromJson(
        settings: NativeDorviFenSettings,
        json: NativeJsonValue,
    ) {
        return _DorviFenDeserializerHelper.updateSettings(
            proxyCache.get(NativeDorviFenSettings::class, null, settings) as DorviFenSettings,
            proxyCache.getOrPut(NativeJsonValue::class, null, json, SettingsJsonProvider(json)) as JsonValue,
        )
    }
}
