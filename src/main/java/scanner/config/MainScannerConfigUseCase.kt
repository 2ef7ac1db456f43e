/*
 * Answers the scanner screen's setup questions, such as available modes, zoom, resolutions, camera
 * side, validation regex, transformations and symbologies, by loading the scanner config from
 * ConfigRepository on each lookup. Most answers read the general Config's wedge section and fall
 * back to a hard-coded default when that section or the field is absent. The MainScanMode given at
 * construction picks the source for mode-dependent answers: the general wedge settings, a
 * foreground-app profile matched against the current activity's class name, or the PelnoTo
 * configuration for BARCODE_LINK. PelnoTo lookups throw unless the repository holds that variant,
 * so BARCODE_LINK branches rely on it being stored.
 */
package scanner.config

import app.licensing.ConfigurationState
import app.viewside.ViewSide
import pelnoto.model.ConfigResult
import com.google.gson.Gson
import com.belritra.configs.BarcodeDecoding
import com.belritra.configs.BatchModeVersion
import com.belritra.configs.CameraFacingDTO
import com.belritra.configs.Config
import com.belritra.configs.ListBehaviour
import com.belritra.configs.SpeedModeViewFinder
import com.belritra.configs.toVideoResolution
import com.belritra.datacapture.core.source.VideoResolution
import com.belritra.scanning.scan.presentation.MainScanMode
import config.section.AppProfile
import config.section.toWildcardRegex
import foregroundapp.ForegroundAppRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.regex.Pattern

class MainScannerConfigUseCase(
    private val configRepository: ConfigRepository,
    private val gson: Gson,
    private val mainScanMode: MainScanMode
) : KoinComponent {

    suspend fun isListBuildingAvailable(): Boolean {
        val config = getGeneralConfig()
        // A missing wedge section or unset flag enables list building; only an explicit false
        // turns it off.
        return config.wedge?.listBuildingIsEnabled ?: true
    }

    suspend fun getListBehavior(): ListBehaviour {
        val config = getGeneralConfig()
        return config.wedge?.listBehavior ?: ListBehaviour.UNIQUE
    }

    suspend fun isCountListBehaviour(): Boolean {
        val isCountBehaviour = when (mainScanMode) {
            // BARCODE_LINK reads the PelnoTo config and so throws if it is absent; BUILD_FIND_LIST
            // never reports count behaviour.
            MainScanMode.BARCODE_LINK -> getPelnoToConfig().listBehavior == ConfigurationState.Loading
            MainScanMode.BUILD_FIND_LIST -> false
            else -> getGeneralConfig().wedge?.listBehavior == ListBehaviour.COUNT
        }
        return isCountBehaviour
    }

    suspend fun getBatchModeVideoResolution(): VideoResolution? {
        val config = getGeneralConfig()
        // Null when wedge, resolutions or batch is missing; toVideoResolution runs only on a
        // present value.
        return config.wedge?.resolutions?.batch?.toVideoResolution()
    }

    suspend fun getAccuracyModeVideoResolution(): VideoResolution? {
        val config = getGeneralConfig()
        return config.wedge?.resolutions?.accuracy?.toVideoResolution()
    }

    suspend fun getSpeedModeVideoResolution(): VideoResolution? {
        val config = getGeneralConfig()
        return config.wedge?.resolutions?.speed?.toVideoResolution()
    }

    suspend fun isSpeedAvailable(): Boolean {
        val config = getGeneralConfig()
        // A missing mode list makes contains yield null, and null == true is false, so speed is
        // offered only when "speed" is listed explicitly.
        return config.wedge?.scannerModes?.contains("speed") == true
    }

    suspend fun getSpeedModeZoom(): Float {
        val config = getGeneralConfig()
        return config.wedge?.speedModeZoom ?: 1F
    }

    suspend fun getAccuracyModeZoom(): Float {
        val config = getGeneralConfig()
        // Accuracy defaults to 1.5x zoom while speed defaults to 1x.
        return config.wedge?.accuracyModeZoom ?: 1.5F
    }

    suspend fun getSpeedModeViewFinder(): SpeedModeViewFinder {
        val config = getGeneralConfig()
        return config.wedge?.speedModeViewFinder ?: SpeedModeViewFinder.FULLSCREEN
    }

    suspend fun isAccuracyAvailable(): Boolean {
        val config = getGeneralConfig()
        return config.wedge?.scannerModes?.contains("accuracy") == true
    }

    suspend fun isBatchAvailable(): Boolean {
        // Batch needs all four: not BARCODE_LINK, "batch" listed, UNIQUE list behaviour and
        // version V1.
        if (mainScanMode == MainScanMode.BARCODE_LINK) return false
        if (!isBatchModeAvailable()) return false
        val config = getGeneralConfig()
        // An unset listBehavior is null, which differs from UNIQUE and disables batch, even though
        // getListBehavior reports UNIQUE for the same config.
        if (config.wedge?.listBehavior != ListBehaviour.UNIQUE) return false
        val mainConfig = getGeneralConfig()
        return mainConfig.wedge?.batchModeVersion == BatchModeVersion.V1
    }

    suspend fun isBatchCountAvailable(): Boolean {
        // BARCODE_LINK enables batch count before any config is read; other modes need "batch"
        // listed and version V2, so outside BARCODE_LINK this and isBatchAvailable cannot both be
        // true.
        if (mainScanMode == MainScanMode.BARCODE_LINK) return true
        if (!isBatchModeAvailable()) return false
        val mainConfig = getGeneralConfig()
        return mainConfig.wedge?.batchModeVersion == BatchModeVersion.V2
    }

    private suspend fun isBatchModeAvailable(): Boolean {
        val config = getGeneralConfig()
        return config.wedge?.scannerModes?.contains("batch") == true
    }

    suspend fun getInitialCameraFacing(): ViewSide {
        val config = getGeneralConfig()
        // An unset facing is treated like BACK.
        return when (config.wedge?.initialCameraFacing) {
            CameraFacingDTO.FRONT -> ViewSide.Front
            CameraFacingDTO.BACK, null -> ViewSide.Back
        }
    }

    suspend fun isObnoVoAvailable(): Boolean {
        // Repeat scanning is offered only in KEYBOARD_SCAN mode and defaults to off.
        if (mainScanMode != MainScanMode.KEYBOARD_SCAN) return false
        val config = getGeneralConfig()
        return config.wedge?.repeatScanningIsEnabled ?: false
    }

    private suspend fun getPelnoToRegexValidation(): Pattern? {
        val value = getPelnoToConfig().barcodeRegexValidation
        // Null or empty text means no validation; a malformed regex makes Pattern.compile throw
        // PatternSyntaxException.
        return if (value.isNullOrEmpty()) {
            null
        } else {
            Pattern.compile(value)
        }
    }

    suspend fun getBarcodeRegexValidation(): Pattern? {
        // BARCODE_LINK returns early with the compiled PelnoTo pattern, and BUILD_FIND_LIST
        // applies no validation.
        val value = when (mainScanMode) {
            MainScanMode.KEYBOARD_SCAN, MainScanMode.SCAN_TO_CSV, MainScanMode.BLUETOOTH -> {
                getGeneralConfig().wedge?.barcodeRegexValidation
            }
            MainScanMode.SCAN_TO_INTENT -> {
                findAppProfile()?.scannerSettings?.barcodeRegexValidation
            }
            MainScanMode.BARCODE_LINK -> {
                return getPelnoToRegexValidation()
            }
            MainScanMode.BUILD_FIND_LIST -> null
        }
        return value
    }

    suspend fun getTransformation(): String? {
        // Returns the transformation JSON from the source that matches the mode; with no matching
        // app profile, SCAN_TO_INTENT yields null.
        return when (mainScanMode) {
            MainScanMode.KEYBOARD_SCAN, MainScanMode.SCAN_TO_CSV, MainScanMode.BLUETOOTH -> {
                getGeneralConfig().wedge?.barcodeTransformations?.json
            }
            MainScanMode.SCAN_TO_INTENT -> {
                findAppProfile()?.scannerSettings?.barcodeTransformations?.json
            }
            MainScanMode.BARCODE_LINK -> {
                return getPelnoToConfig().barcodeTransformations
            }
            MainScanMode.BUILD_FIND_LIST -> null
        }
    }

    suspend fun isBeepEnabled(): Boolean {
        val config = getGeneralConfig()
        return config.wedge?.beepIsEnabled ?: true
    }

    suspend fun isCameraSwitchButtonAvailable(): Boolean {
        val config = getGeneralConfig()
        return config.wedge?.cameraSwitchButtonAvailable ?: true
    }

    suspend fun isTorchButtonAvailable(): Boolean {
        val config = getGeneralConfig()
        return config.wedge?.torchButtonAvailable ?: true
    }

    suspend fun getBarcodeDecoding(): BarcodeDecoding? {
        val config = getGeneralConfig()
        return config.wedge?.barcodeDecoding
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun getSymbologiesSettings(): String? {
        // Yields symbology settings as a JSON string, or null when none are configured.
        return when (mainScanMode) {
            MainScanMode.KEYBOARD_SCAN, MainScanMode.SCAN_TO_CSV, MainScanMode.BLUETOOTH,
            MainScanMode.BUILD_FIND_LIST -> {
                getWedgeSymbologies()
            }
            MainScanMode.SCAN_TO_INTENT -> {
                // Merge the matching app profile's symbologies into the wedge ones first
                return findAppProfile()?.let {
                    updateWedgeSymbologiesFor(it)
                    // Without a matching profile, the unmodified wedge symbologies are returned.
                    getWedgeSymbologies()
                } ?: getWedgeSymbologies()
            }
            MainScanMode.BARCODE_LINK -> getPelnoToConfig().symbologies
        }
    }

    private suspend fun getWedgeSymbologies(): String? {
        // Serializes the wedge symbology map with the injected Gson; null when wedge or
        // symbologies is absent.
        return getGeneralConfig().wedge?.symbologies?.let { map ->
            gson.toJson(map)
        }
    }

    // First enabled profile with a foreground activity pattern matching the current app
    internal suspend fun findAppProfile(): AppProfile? {
        // Without a recorded foreground app there is nothing to match, so no profile applies.
        val activity = config.lastAppInfo.value ?: return null
        // Profiles that disable system scan triggers are skipped, and each wildcard pattern must
        // match the whole class name, since matches checks the entire string.
        return getGeneralConfig().appProfiles.profiles
            .filter { !it.disableSystemScanTriggers }
            .find { it.foregroundActivities.any { ac -> ac.toWildcardRegex().matches(activity.className) } }
    }

    internal suspend fun updateWedgeSymbologiesFor(appProfile: AppProfile) {
        // Each symbology entry of the profile is added under its own key to the wedge symbologies;
        // nothing is added if either side is null.
        appProfile.scannerSettings.symbologies?.entrySet()?.forEach { (symbology, symbologySettings) ->
            getGeneralConfig().wedge?.symbologies?.add(symbology, symbologySettings)
        }
    }

    suspend fun getGeneralConfig(): Config {
        // A null result or any non-General variant yields a default Config, which the getters
        // above then resolve to their fallbacks.
        return (configRepository.load() as? ScannerConfig.General)?.config ?: Config()
    }

    suspend fun getPelnoToConfig(): ConfigResult.Configuration {
        // error throws IllegalStateException when the stored config is not the PelnoTo variant.
        return (configRepository.load() as? ScannerConfig.PelnoTo)?.config
            ?: error("Barcode link config not present")
    }

    /**
     * Resolved from Koin on first access through inject; this property, not the local config
     * variables, supplies lastAppInfo.
     */
    private val config by inject<ForegroundAppRepository>()

}
