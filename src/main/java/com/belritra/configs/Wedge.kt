package com.belritra.configs

import F5.c_2
import com.google.gson.m_2
import config.section.BarcodeTransformations
import config.section.ConfigValue
import config.section.FenbeTec
import config.section.KeyboardPresentation
import java.util.regex.Pattern

/**
 * Every non-null property takes its default from the companion, so changing a constant there
 * changes every Wedge built without that argument. Nullable properties default to null when unset.
 */
data class Wedge(
    @c_2("symbologies") val symbologies: m_2? = null,
    @c_2("listBuildingIsEnabled") val listBuildingIsEnabled: Boolean = Companion.LIST_BUILDING_ENABLED,
    @c_2("beepIsEnabled") val beepIsEnabled: Boolean = Companion.BEEPING_ENABLED,
    @c_2("repeatScanningIsEnabled") val repeatScanningIsEnabled: Boolean = Companion.REPEAT_SCANNING_ENABLED,
    @c_2("appendKeyPress") val appendKeyPress: Config.KeyPress? = null,
    @c_2("initialDelay") val initialDelay: Long? = null,
    @c_2("characterDelay") val characterDelay: Long? = null,
    @c_2(value = "delay", alternate = ["listBuildingDelay"]) val listBuildingDelay: Long? = null,
    @c_2("injectionMode") val injectionMode: InjectionMode = Companion.INJECTION_MODE,
    @c_2("speedModeZoom") val speedModeZoom: Float = Companion.SPEED_ZOOM,
    @c_2("accuracyModeZoom") val accuracyModeZoom: Float = Companion.ACCURACY_ZOOM,
    @c_2("listBuildingSeparator") val listBuildingSeparator: String = Companion.DEFAULT_SEPARATOR,
    @c_2("barcodeRegexValidation") val barcodeRegexValidation: Pattern? = null,
    @c_2("barcodeTransformations") val barcodeTransformations: BarcodeTransformations? = null,
    @c_2("keyboardPresentation") val keyboardPresentation: KeyboardPresentation? = null,
    @c_2("fenbeTec") val fenbeTec: FenbeTec? = null,
    @c_2("torchButtonAvailable") val torchButtonAvailable: Boolean = Companion.TORCH_BUTTON_AVAILABLE,
    @c_2("cameraSwitchButtonAvailable") val cameraSwitchButtonAvailable: Boolean = Companion.CAMERA_SWITCH_BUTTON_AVAILABLE,
    @c_2("batchModeVersion") val batchModeVersion: BatchModeVersion = Companion.BATCH_MODE_VERSION,
    @c_2("initialScanningMode") val initialScanningMode: InitialScanningMode = Companion.INITIAL_SCANNING_MODE,
    @c_2("listBehavior") val listBehavior: ListBehaviour = Companion.LIST_BEHAVIOUR,
    @c_2("speedModeViewFinder") val speedModeViewFinder: SpeedModeViewFinder = Companion.SPEED_MODE_VIEW_FINDER,
    @c_2("barcodeDecoding") val barcodeDecoding: BarcodeDecoding = Companion.BARCODE_DECODING,
    @c_2("userLanguages") val userLanguages: List<UserLanguage> = Companion.USER_LANGUAGES,
    @c_2("scanResultTransformation") val scanResultTransformation: ConfigValue? = null,
    @c_2("resolutions") val resolutions: ModeCameraResolutions? = null,
    @c_2("keyboardAutoCorrectIsEnabled") val keyboardAutoCorrectIsEnabled: Boolean = Companion.KEYBOARD_AUTO_CORRECT_IS_ENABLED,
    @c_2("scannedBarcodePersistenceEnabled") val scannedBarcodePersistenceEnabled: Boolean = Companion.SCANNED_BARCODE_PERSISTENCE_ENABLED,
    @c_2("initialCameraFacing") val initialCameraFacing: CameraFacingDTO = Companion.INITIAL_CAMERA_FACING,
    @c_2("scannerModes") val scannerModes: Set<String> = Companion.SCANNER_MODES
) {
    // Enum, list and set defaults are plain val because const only allows primitives and String.
    companion object {
        const val DEFAULT_SEPARATOR = "\n"
        const val LIST_BUILDING_ENABLED = true
        const val REPEAT_SCANNING_ENABLED = false
        const val BEEPING_ENABLED = true
        const val SPEED_ZOOM = 1.0f
        /**
         * A zoom of 1.0 leaves the image unscaled, so by default only accuracy mode zooms in, by
         * 1.5x.
         */
        const val ACCURACY_ZOOM = 1.5f
        val INJECTION_MODE = InjectionMode.DEFAULT
        const val KEYBOARD_AUTO_CORRECT_IS_ENABLED = true
        const val TORCH_BUTTON_AVAILABLE = true
        const val CAMERA_SWITCH_BUTTON_AVAILABLE = true
        val BATCH_MODE_VERSION = BatchModeVersion.V1
        /**
         * The starting mode, "accuracy", is one of the default SCANNER_MODES entries.
         */
        val INITIAL_SCANNING_MODE = InitialScanningMode.ACCURACY
        val LIST_BEHAVIOUR = ListBehaviour.UNIQUE
        val SPEED_MODE_VIEW_FINDER = SpeedModeViewFinder.FULLSCREEN
        val BARCODE_DECODING = BarcodeDecoding.default
        /**
         * A single-element list, so the default always holds exactly one language.
         */
        val USER_LANGUAGES = listOf<UserLanguage>(UserLanguage.Companion.default)
        val SCANNED_BARCODE_PERSISTENCE_ENABLED = false
        val INITIAL_CAMERA_FACING = CameraFacingDTO.BACK
        val SCANNER_MODES = setOf<String>("speed", "accuracy", "batch")
    }
}
