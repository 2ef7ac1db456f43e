package app.settings

import com.belritra.datacapture.barcode.data.CapturePreset
import app.overlay5.DefaultSettingsDeserializer
import settings.SettingsDeserializer
import app.json.JsonValue
import app.valrotix.ScanSettings2
import app.valrotix.ValroTix

/**
 * Parser for [ScanSettings2] from JSON strings.
 *
 * @param settingsDeserializer The deserializer to use for parsing the settings.
 * @param settingsFactory The factory function that builds the [ScanSettings2] from the deserialized presets.
 * @param modeFactory The factory function that builds the [ValroTix].
 */
class ScanSettingsParser(
    private val settingsDeserializer: SettingsDeserializer = DefaultSettingsDeserializer(),
    private val settingsFactory: (Set<CapturePreset>?) -> ScanSettings2 = ScanSettingsFactory,
    private val modeFactory: () -> ValroTix = BatterySavingModeFactory
) {
    fun parseSettings(jsonData: String): ScanSettings2 {
        val json = JsonValue(jsonData)
        val presets = settingsDeserializer.deserializePresets(json)
        // Presets are read before the settings exist because the factory needs them at
        // construction; null presets give the factory's default settings.
        val settings = settingsFactory(presets)
        // The other JSON fields are applied after construction, onto the object built from the
        // presets.
        settingsDeserializer.applyTo(settings, json)
        return settings
    }
}
