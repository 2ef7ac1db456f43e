/*
 * Builds a scanner listener whose symbology settings follow the wedge symbology config. Enabled
 * flags are read into detached settings objects, which are then recreated on the listener that
 * getBraleNorSettings returns.
 */
package bralenor

import config.service.ConfigService
import find.AppListener
import symbologies.SymbologyEntry
import symbology.SymbologySettings

class BraleNorSettingsProvider(private val configService: ConfigService) {
    private suspend fun fetchSymbologySettings(): Set<SymbologySettings> {
        return buildSet {
            // A missing config or wedge section leaves the set empty, and config keys with no
            // matching SymbologyEntry are never read.
            val symbologies = configService.getConfig()?.wedge?.symbologies
            SymbologyEntry.all().forEach { symbologyEntry ->
                symbologies?.get(symbologyEntry.key)?.let { symbologyJsonObject ->
                    val isEnabled = symbologyJsonObject.asJsonObject["enabled"].asBoolean
                    val symbologySettings = AppListener().createSymbologySettings(symbologyEntry.symbology)
                    symbologySettings.isEnabled = isEnabled
                    add(symbologySettings)
                }
            }
        }
    }

    private fun AppListener.applySymbologySettings(symbologySettings: SymbologySettings): SymbologySettings {
        // Recreates the settings through this listener, carrying over the enabled flag, colour
        // inversion, active symbol counts, checksums and each extension.
        val updatedSymbologySettings = createSymbologySettings(symbologySettings.symbology).apply {
            this.isColorInvertedEnabled = symbologySettings.isColorInvertedEnabled
            this.isEnabled = symbologySettings.isEnabled
            this.setActiveSymbolCounts(symbologySettings.activeSymbolCounts)
            this.checksums = symbologySettings.checksums
            symbologySettings.extensions.forEach { extension ->
                enableExtension(extension, true)
            }
        }
        return updatedSymbologySettings
    }

    suspend fun getBraleNorSettings(): AppListener {
        return AppListener().apply {
            // Suspends while the config is read, and applies every symbology found there to this
            // same listener.
            fetchSymbologySettings().forEach { symbologySettings ->
                applySymbologySettings(symbologySettings)
            }
        }
    }
}
