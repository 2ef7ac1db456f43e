/*
 * Produces a cold flow that loads the stored scanner config and emits one result pairing a version
 * check with a settings check. In barcode link mode both checks pass unconditionally. Otherwise
 * the version must share the default major and not exceed its minor, and the symbology JSON must
 * deserialize without throwing. A missing config, or one that is not the general kind, fails the
 * version check.
 */
package app.scan.di

import com.belritra.datacapture.barcode.capture.BarcodeCaptureDeserializer
import com.belritra.configs.Config
import com.belritra.scanning.scan.presentation.MainScanMode
import kotlinx.coroutines.flow.flow
import scanner.config.ScannerConfig
import scanner.config.ConfigRepository
import app.inject.SymbologiesSettingsProvider
import config.section.DefaultConfigVersion

class ConfigValidationUseCase(
    private val configRepository: ConfigRepository,
    private val jsonSymbologiesSettingsProvider: SymbologiesSettingsProvider,
    private val barcodeCaptureDeserializer: BarcodeCaptureDeserializer,
    private val mainScanMode: MainScanMode
) {
    private suspend fun isConfigValid(): Boolean {
        return when (mainScanMode) {
            MainScanMode.BARCODE_LINK -> true
            else -> {
                // Valid when the symbology settings can be deserialized without an exception
                runCatching {
                    // runCatching also turns a failure while fetching the JSON into false.
                    val jsonSettings = jsonSymbologiesSettingsProvider.getJsonSettings()
                    barcodeCaptureDeserializer.settingsFromJson(jsonSettings)
                }.isSuccess
            }
        }
    }

    /**
     * With a default of 2.3, versions 2.1 and 2.3 pass, while 2.4 and 3.0 fail; a null config or
     * version gives false.
     */
    private fun isVersionSupported(config: Config?) =
        config?.configVersion?.let { version ->
            version.major == DefaultConfigVersion.defaultVersion.major &&
                    version.minor <= DefaultConfigVersion.defaultVersion.minor
        } ?: false

    private fun isConfigSupported(config: Config?): Boolean {
        return when (mainScanMode) {
            MainScanMode.BARCODE_LINK -> true
            else -> isVersionSupported(config)
        }
    }

    /**
     * The repository load and both checks rerun for every collector.
     */
    val configValidationResult = flow {
        val config = (configRepository.load() as? ScannerConfig.General)
            ?.config
        val isConfigSupported = isConfigSupported(config)
        val isConfigValid = isConfigValid()
        emit(
            ConfigValidationResult(
                isConfigSupported,
                isConfigValid
            )
        )
    }
}
