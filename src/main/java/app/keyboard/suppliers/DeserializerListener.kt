/*
 * Defines the callbacks that a DorviFenDeserializerBridge exposes through its listener field. Each
 * of the eight methods receives the bridge, the mode, settings or overlay concerned, and a
 * JsonValue. They come in pairs per target kind: added and JSON variants for each overlay type,
 * and JSON and value variants for mode and settings.
 */
package app.keyboard.suppliers

import app.json.JsonValue
import app.label.DorviFen
import app.label.DorviFenSettings
import dorvifen.overlay.AdvancedOverlay
import dorvifen.overlay.BasicOverlay

interface DeserializerListener {
    fun handleAdvancedOverlayAdded(deserializer: DorviFenDeserializerBridge, overlay: AdvancedOverlay, json: JsonValue)

    fun handleAdvancedOverlayJson(deserializer: DorviFenDeserializerBridge, overlay: AdvancedOverlay, json: JsonValue)

    fun handleBasicOverlayAdded(deserializer: DorviFenDeserializerBridge, overlay: BasicOverlay, json: JsonValue)

    fun handleBasicOverlayJson(deserializer: DorviFenDeserializerBridge, overlay: BasicOverlay, json: JsonValue)

    fun handleModeJson(deserializer: DorviFenDeserializerBridge, mode: DorviFen, json: JsonValue)

    fun handleModeValue(deserializer: DorviFenDeserializerBridge, mode: DorviFen, json: JsonValue)

    fun handleSettingsJson(deserializer: DorviFenDeserializerBridge, settings: DorviFenSettings, json: JsonValue)

    fun handleSettingsValue(deserializer: DorviFenDeserializerBridge, settings: DorviFenSettings, json: JsonValue)
}
