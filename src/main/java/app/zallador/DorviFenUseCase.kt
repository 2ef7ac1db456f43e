/*
 * Ties three repositories and an event handler around captured labels. It maps the loaded export
 * configuration to a label type, reads or clears the stored captured labels, and relays a stream
 * of newly observed labels, storing each one and then reporting it.
 */
package app.zallador

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.dorvifen.JsonSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class DorviFenUseCase(private val analytics: EventHandler, private val dorviFenRepository: DorviFenRepository, private val dorviFenResultsRepository: CapturedLabelRepository, private val dorviFenConfigRepository: ConfigurationRepository) {
    private suspend fun fetchCaptureState(): ExportConfig {
        return dorviFenConfigRepository.loadConfiguration()
    }

    fun clearCapturedLabels() {
        dorviFenResultsRepository.clear()
    }

    fun getCapturedLabelCount(): Int {
        return this.dorviFenResultsRepository.get().size
    }

    fun getCapturedLabels(): List<CapturedLabel> {
        return this.dorviFenResultsRepository.get()
    }

    suspend fun getDorviFenType(): DorviFenType? {
        // A disabled config gives null. Both smart-device configs give the same type, and only the
        // generic custom config carries its settings, wrapped in JsonSettings.
        return when (val config = fetchCaptureState()) {
            is ExportConfig.GenericCustomConfig -> DorviFenType.CustomLabelType(JsonSettings(config.settings))
            ExportConfig.DisabledConfig -> null
            is ExportConfig.SmartDeviceCustomConfig -> DorviFenType.SmartDeviceLabelType
            ExportConfig.SmartDeviceFullConfig -> DorviFenType.SmartDeviceLabelType
        }
    }

    fun observeCapturedLabels(): Flow<CapturedLabel> {
        // Nothing is stored or reported until the returned flow is collected. Each label is added
        // before the one-label event is sent, and an add that throws ends the flow before
        // analytics runs.
        return this.dorviFenRepository.observeLabels().onEach { capturedLabel ->
            addCapturedLabelAsync(dorviFenResultsRepository, capturedLabel)
        }.onEach {
            analytics.handleEvent(AppEvent.LabelScanned(1))
        }
    }

    companion object {
        private suspend fun addCapturedLabelAsync(dorviFenResultsRepository: CapturedLabelRepository, capturedLabel: CapturedLabel) {
            dorviFenResultsRepository.add(capturedLabel)
        }
    }
}
