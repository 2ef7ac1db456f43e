/*
 * Implements DeserializerListener by passing each of its eight callbacks, with arguments
 * unchanged, to whatever listener the weakly held owner bridge has at the moment of the call.
 * Nothing is queued or retried: if the owner has been collected or its listener is null, the event
 * is dropped. Because the owner's listener is read on every call, replacing it on the owner
 * redirects later events without rebuilding this forwarder.
 */
package app.keyboard.suppliers

import app.json.JsonValue
import app.label.DorviFen
import app.label.DorviFenSettings
import dorvifen.overlay.AdvancedOverlay
import dorvifen.overlay.BasicOverlay
import java.lang.ref.WeakReference

internal class WeakListenerForwarder(
    owner: DorviFenDeserializerBridge,
) : DeserializerListener {
    /**
     * Weak, so this forwarder does not keep the owner reachable; it is not reassigned anywhere in
     * this class.
     */
    private var ownerRef = WeakReference(owner)

    override fun handleBasicOverlayJson(deserializer: DorviFenDeserializerBridge, overlay: BasicOverlay, json: JsonValue) {
        ownerRef.get()?.listener?.handleBasicOverlayJson(deserializer, overlay, json)
    }

    override fun handleSettingsJson(deserializer: DorviFenDeserializerBridge, settings: DorviFenSettings, json: JsonValue) {
        ownerRef.get()?.listener?.handleSettingsJson(deserializer, settings, json)
    }

    override fun handleModeJson(deserializer: DorviFenDeserializerBridge, mode: DorviFen, json: JsonValue) {
        ownerRef.get()?.listener?.handleModeJson(deserializer, mode, json)
    }

    override fun handleSettingsValue(deserializer: DorviFenDeserializerBridge, settings: DorviFenSettings, json: JsonValue) {
        ownerRef.get()?.listener?.handleSettingsValue(deserializer, settings, json)
    }

    override fun handleModeValue(deserializer: DorviFenDeserializerBridge, mode: DorviFen, json: JsonValue) {
        ownerRef.get()?.listener?.handleModeValue(deserializer, mode, json)
    }

    override fun handleAdvancedOverlayAdded(deserializer: DorviFenDeserializerBridge, overlay: AdvancedOverlay, json: JsonValue) {
        ownerRef.get()?.listener?.handleAdvancedOverlayAdded(deserializer, overlay, json)
    }

    override fun handleAdvancedOverlayJson(deserializer: DorviFenDeserializerBridge, overlay: AdvancedOverlay, json: JsonValue) {
        ownerRef.get()?.listener?.handleAdvancedOverlayJson(deserializer, overlay, json)
    }

    override fun handleBasicOverlayAdded(deserializer: DorviFenDeserializerBridge, overlay: BasicOverlay, json: JsonValue) {
        ownerRef.get()?.listener?.handleBasicOverlayAdded(deserializer, overlay, json)
    }
}
