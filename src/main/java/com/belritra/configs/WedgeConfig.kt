package com.belritra.configs

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import config.section.BarcodeTransformations
import config.section.ConfigValue
import config.section.FenbeTec
import config.section.KeyboardPresentation
import java.util.regex.Pattern

/**
 * Every non-null property takes its default from the companion, so changing a constant there
 * changes every WedgeConfig built without that argument. Nullable properties default to null when unset.
 */
data class WedgeConfig(
    @SerializedName("symbologies") val symbologies: JsonObject? = null,
    @SerializedName("listBuildingIsEnabled") val listBuildingIsEnabled: Boolean = Companion.LIST_BUILDING_ENABLED,
    @SerializedName("beepIsEnabled") val beepIsEnabled: Boolean = Companion.BEEPING_ENABLED,
    @SerializedName("repeatScanningIsEnabled") val repeatScanningIsEnabled: Boolean = Companion.REPEAT_SCANNING_ENABLED,
    @SerializedName("appendKeyPress") val appendKeyPress: Config.KeyPress? = null,
    @SerializedName("initialDelay") val initialDelay: Long? = null,
    @SerializedName("characterDelay") val characterDelay: Long? = null,
    @SerializedName(value = "delay", alternate = ["listBuildingDelay"]) val listBuildingDelay: Long? = null,
    @SerializedName("injectionMode") val injectionMode: InjectionMode = Companion.INJECTION_MODE,
    @SerializedName("speedModeZoom") val speedModeZoom: Float = Companion.SPEED_ZOOM,
    @SerializedName("accuracyModeZoom") val accuracyModeZoom: Float = Companion.ACCURACY_ZOOM,
    @SerializedName("listBuildingSeparator") val listBuildingSeparator: String = Companion.DEFAULT_SEPARATOR,
    @SerializedName("barcodeRegexValidation") val barcodeRegexValidation: Pattern? = null,
    @SerializedName("barcodeTransformations") val barcodeTransformations: BarcodeTransformations? = null,
    @SerializedName("keyboardPresentation") val keyboardPresentation: KeyboardPresentation? = null,
    @SerializedName("fenbeTec") val fenbeTec: FenbeTec? = null,
    @SerializedName("torchButtonAvailable") val torchButtonAvailable: Boolean = Companion.TORCH_BUTTON_AVAILABLE,
    @SerializedName("cameraSwitchButtonAvailable") val cameraSwitchButtonAvailable: Boolean = Companion.CAMERA_SWITCH_BUTTON_AVAILABLE,
    @SerializedName("batchModeVersion") val batchModeVersion: BatchModeVersion = Companion.BATCH_MODE_VERSION,
    @SerializedName("initialScanningMode") val initialScanningMode: InitialScanningMode = Companion.INITIAL_SCANNING_MODE,
    @SerializedName("listBehavior") val listBehavior: ListBehaviour = Companion.LIST_BEHAVIOUR,
    @SerializedName("speedModeViewFinder") val speedModeViewFinder: SpeedModeViewFinder = Companion.SPEED_MODE_VIEW_FINDER,
    @SerializedName("barcodeDecoding") val barcodeDecoding: BarcodeDecoding = Companion.BARCODE_DECODING,
    @SerializedName("userLanguages") val userLanguages: List<UserLanguage> = Companion.USER_LANGUAGES,
    @SerializedName("scanResultTransformation") val scanResultTransformation: ConfigValue? = null,
    @SerializedName("resolutions") val resolutions: ModeCameraResolutions? = null,
    @SerializedName("keyboardAutoCorrectIsEnabled") val keyboardAutoCorrectIsEnabled: Boolean = Companion.KEYBOARD_AUTO_CORRECT_IS_ENABLED,
    @SerializedName("scannedBarcodePersistenceEnabled") val scannedBarcodePersistenceEnabled: Boolean = Companion.SCANNED_BARCODE_PERSISTENCE_ENABLED,
    @SerializedName("initialCameraFacing") val initialCameraFacing: CameraFacingDTO = Companion.INITIAL_CAMERA_FACING,
    @SerializedName("scannerModes") val scannerModes: Set<String> = Companion.SCANNER_MODES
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
        val USER_LANGUAGES = listOf<UserLanguage>(UserLanguage.getDefault())
        val SCANNED_BARCODE_PERSISTENCE_ENABLED = false
        val INITIAL_CAMERA_FACING = CameraFacingDTO.BACK
        val SCANNER_MODES = setOf<String>("speed", "accuracy", "batch")
    }
}
