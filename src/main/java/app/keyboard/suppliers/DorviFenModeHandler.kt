/*
 * Defines the wrapper-level operations that the deserializer helper forwards to. These cover
 * creating a mode, settings and both overlay types, applying and updating them from JSON,
 * attaching overlays to a view, and supplying recommended camera settings. It works only with
 * wrapper types, leaving native conversion and caching to DorviFenDeserializerHelperImpl, and it
 * extends ClearableModeBridge.
 */
package app.keyboard.suppliers

import app.bridge.ClearableModeBridge
import app.camera.DorviFenFeedback
import app.capture.DataCaptureContext
import app.json.JsonValue
import app.label.DorviFen
import app.label.DorviFenSettings
import com.belritra.datacapture.core.ui.DataCaptureView
import dorvifen.overlay.AdvancedOverlay
import dorvifen.overlay.BasicOverlay

interface DorviFenModeHandler : ClearableModeBridge {
    fun applySettings(mode: DorviFen, settings: DorviFenSettings)

    fun changeAdvancedOverlayAddedToView(overlay: AdvancedOverlay, view: DataCaptureView, added: Boolean)

    fun changeBasicOverlayAddedToView(overlay: BasicOverlay, view: DataCaptureView, added: Boolean)

    fun createAdvancedOverlay(mode: DorviFen): AdvancedOverlay

    fun createBasicOverlay(mode: DorviFen): BasicOverlay

    fun createMode(dataCaptureContext: DataCaptureContext, defaultSettings: String): DorviFen

    fun getRecommendedCameraSettings(): DorviFenFeedback

    fun parseSettings(defaultSettings: String): DorviFenSettings

    fun updateAdvancedOverlay(overlay: AdvancedOverlay, json: JsonValue)

    fun updateBasicOverlay(overlay: BasicOverlay, json: JsonValue)

    fun updateMode(mode: DorviFen, json: JsonValue)

    fun updateSettings(settings: DorviFenSettings, json: JsonValue)
}
