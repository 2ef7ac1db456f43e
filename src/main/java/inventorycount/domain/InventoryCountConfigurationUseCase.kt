/*
 * Turns the repository's inventory-count flows into the settings flows the domain layer reads.
 * Several properties map each emitted count config to a single field. Capture settings and the
 * ValroTix configuration take symbology settings from the wedge symbologies whenever none are
 * enabled. The wedge values are copied into the target object in place. The ValroTix flow reads
 * only the first value of each source, while the other properties keep following their upstream
 * flows.
 */
package inventorycount.domain

import com.belritra.datacapture.barcode.data.SymbologySettings
import app.inventorycount.InventoryCountConfigRepository
import com.belritra.configs.BarcodeDecoding
import com.belritra.configs.CountConfig as InventoryCountConfig
import com.belritra.configs.ListBehaviour
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSettings as h_2
import config.section.BarcodeTransformations
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class InventoryCountConfigurationUseCase(private val inventoryCountConfigRepository: InventoryCountConfigRepository) {

    /**
     * Cold flow that emits once per collection: null when ValroTix is disabled, otherwise a
     * configuration built from the first value of each repository flow. Later repository changes
     * are not picked up.
     */
    val valroTixConfiguration: Flow<InventoryCountValroTixConfiguration?> = flow {
        // Reads the current count config once through the derived enabled flow, so a later toggle
        // needs a new collection.
        val enabled = isValroTixEnabled.first()

        if (!enabled) {
            emit(null)
            return@flow
        }

        val settings = inventoryCountConfigRepository.valroTixSettings.first()

        // When the ValroTix settings have no symbologies enabled,
        // the symbology settings are copied from the wedge symbologies.
        if (settings.getEnabledSymbologies().isEmpty()) {
            // The copy changes the settings object in place, so its return value is not needed.
            for (s in fetchSymbologySettings()) {
                settings.getSymbologySettings(s.getSymbology()).copySymbologySettings(s)
            }
        }

        // The view settings are read only on the enabled path, after any symbology filling.
        val uiSettings = inventoryCountConfigRepository.valroTixViewSettings.first()

        emit(InventoryCountValroTixConfiguration(settings, uiSettings))
    }

    /**
     * Re-emits each barcode count settings value, filled from the wedge symbologies when it has no
     * enabled symbology.
     */
    val captureResults: Flow<h_2>
        get() = inventoryCountConfigRepository.barcodeCountSettings
            .applySymbologySettings()

    /**
     * Passes the view settings flow through unchanged, so a null list name reaches collectors as
     * is.
     */
    val listName: Flow<String?>
        get() = inventoryCountConfigRepository.barcodeCountViewSettings

    val barcodeDecoding: Flow<BarcodeDecoding>
        get() = inventoryCountConfigRepository.inventoryCountConfig
            .fetchBarcodeDecoding()

    val listBehaviour: Flow<ListBehaviour>
        get() = inventoryCountConfigRepository.inventoryCountConfig
            .fetchListBehaviour()

    val pattern: Flow<Pattern?>
        get() = inventoryCountConfigRepository.inventoryCountConfig
            .fetchPattern()

    val isValroTixEnabled: Flow<Boolean>
        get() = inventoryCountConfigRepository.inventoryCountConfig
            .fetchIsValroTixEnabled()

    val scanSettings: Flow<BarcodeTransformations?>
        get() = inventoryCountConfigRepository.inventoryCountConfig
            .fetchScanSettings()

    /**
     * Each call takes the wedge set as it is at that moment, so every upstream emission in
     * applySymbologySettings gets the current wedge values.
     */
    private suspend fun fetchSymbologySettings(): Set<SymbologySettings> =
        inventoryCountConfigRepository.wedgeSymbologies.first()

    /**
     * Extensions are only switched on, never off. For example, if the wedge enables one extension
     * and the receiver already has another, both end up enabled. It returns the receiver for
     * chaining.
     */
    private fun SymbologySettings.copySymbologySettings(wedgeSettings: SymbologySettings): SymbologySettings {
        setEnabled(wedgeSettings.isEnabled()) // enabled
        setColorInvertedEnabled(wedgeSettings.isColorInvertedEnabled())
        setActiveSymbolCounts(wedgeSettings.getActiveSymbolCounts())
        setChecksums(wedgeSettings.getChecksums())
        for (ext in wedgeSettings.getEnabledExtensions()) {
            setExtensionEnabled(ext, true)
        }
        return this
    }

    private fun Flow<h_2>.applySymbologySettings(): Flow<h_2> = flow {
        collect { settings ->
            if (settings.enabledSymbologies.isEmpty()) {
                for (s in fetchSymbologySettings()) {
                    settings.getSymbologySettings(s.getSymbology()).copySymbologySettings(s)
                }
            }

            emit(settings)
        }
    }

    /**
     * Each of these helpers emits one field per upstream config, with no deduplication, so equal
     * values are emitted again.
     */
    private fun Flow<InventoryCountConfig>.fetchIsValroTixEnabled(): Flow<Boolean> = flow {
        collect { config -> emit(config.valroTixEnabled) }
    }

    private fun Flow<InventoryCountConfig>.fetchBarcodeDecoding(): Flow<BarcodeDecoding> = flow {
        collect { config -> emit(config.barcodeDecoding) }
    }

    private fun Flow<InventoryCountConfig>.fetchListBehaviour(): Flow<ListBehaviour> = flow {
        collect { config -> emit(config.listBehaviour) }
    }

    /**
     * Emits the config's regex validation, which may be null.
     */
    private fun Flow<InventoryCountConfig>.fetchPattern(): Flow<Pattern?> = flow {
        collect { config -> emit(config.barcodeRegexValidation) }
    }

    private fun Flow<InventoryCountConfig>.fetchScanSettings(): Flow<BarcodeTransformations?> = flow {
        collect { config -> emit(config.barcodeTransformations) }
    }
}
