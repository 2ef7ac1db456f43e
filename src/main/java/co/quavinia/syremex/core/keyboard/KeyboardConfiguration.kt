/*
 * Holds the whole keyboard setup as one tree of immutable data classes with defaults, so an empty
 * constructor call yields a complete configuration and callers change groups through copy(). The
 * nested classes and enums cover languages, typing, style, features, predictions, capture, emoji,
 * apps and other settings. LanguageConfiguration is the only group with mutable state: its current
 * and available languages change in place through its internal methods. A deprecated constructor
 * and a deprecated capture property translate between the older CaptureConfiguration and the
 * DataCaptureMode hierarchy. The companion object supplies the default language, the default
 * long-press delay and one lazily built prediction strategy that every default
 * PredictionsConfiguration shares.
 */
package co.quavinia.syremex.core.keyboard

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.Keep

import apps.KeyboardApp

import co.quavinia.syremex.core.feedback.SoundMode
import co.quavinia.syremex.core.feedback.VibrationMode
import co.quavinia.syremex.core.keyboard.models.EventDataConfiguration
import co.quavinia.syremex.core.keyboard.models.FLDataConfiguration
import co.quavinia.syremex.core.languages.KeyboardLanguage
import co.quavinia.syremex.core.languages.LanguageRepository
import co.quavinia.syremex.core.personalisation.Button
import co.quavinia.syremex.core.prediction.model.PredictionModelType
import co.quavinia.syremex.core.prediction.strategy.CoreContainerStrategy
import co.quavinia.syremex.core.prediction.strategy.PredictionStrategy
import co.quavinia.syremex.core.speech.SpeechMode
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.topbar.extensions.ExtensionBar
import co.quavinia.syremex.core.ui.KeyboardFont

import prediction.PredictionBridge

import java.util.concurrent.TimeUnit

/**
 * Every parameter has a default, so KeyboardConfiguration() is a complete setup, and copy() can
 * replace one group while the others keep their values.
 */
@Keep
data class KeyboardConfiguration(
    val language: LanguageConfiguration = LanguageConfiguration(),
    val typing: TypingConfiguration = TypingConfiguration(),
    val privacy: PrivacyConfiguration = PrivacyConfiguration(),
    val style: StyleConfiguration = StyleConfiguration(),
    val features: FeaturesConfiguration = FeaturesConfiguration(),
    val predictions: PredictionsConfiguration = PredictionsConfiguration(),
    val legacy: LegacyConfiguration = LegacyConfiguration(),
    val dataCapture: DataCaptureMode = DataCaptureMode.Disabled,
    val monitor: MonitorConfiguration = MonitorConfiguration(),
    val emoji: EmojiConfiguration = EmojiConfiguration(),
    val extensions: ExtensionsConfiguration = ExtensionsConfiguration(),
    val feedback: FeedbackConfiguration = FeedbackConfiguration(),
    val apps: AppsConfiguration = AppsConfiguration(),
    val shortcuts: ShortcutsConfiguration = ShortcutsConfiguration(),
    val watermark: WatermarkConfiguration = WatermarkConfiguration(),
    val license: LicenseConfiguration = LicenseConfiguration(),
    val customizationBundle: CustomizationBundleConfiguration = CustomizationBundleConfiguration(),
) {
    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, toString and
     * copy; a copied configuration starts with false whatever the source held.
     */
    internal var defaultAppsEnabled: Boolean = false

    /**
     * capture has no default here, so a call that names capture resolves to this constructor. It
     * turns capture into dataCapture through toCaptureMode and leaves customizationBundle at its
     * default, because it has no parameter for it.
     */
    @Deprecated("Deprecated")
    constructor(
        language: LanguageConfiguration = LanguageConfiguration(),
        typing: TypingConfiguration = TypingConfiguration(),
        privacy: PrivacyConfiguration = PrivacyConfiguration(),
        style: StyleConfiguration = StyleConfiguration(),
        features: FeaturesConfiguration = FeaturesConfiguration(),
        predictions: PredictionsConfiguration = PredictionsConfiguration(),
        legacy: LegacyConfiguration = LegacyConfiguration(),
        capture: CaptureConfiguration,
        monitor: MonitorConfiguration = MonitorConfiguration(),
        emoji: EmojiConfiguration = EmojiConfiguration(),
        extensions: ExtensionsConfiguration = ExtensionsConfiguration(),
        feedback: FeedbackConfiguration = FeedbackConfiguration(),
        apps: AppsConfiguration = AppsConfiguration(),
        shortcuts: ShortcutsConfiguration = ShortcutsConfiguration(),
        watermark: WatermarkConfiguration = WatermarkConfiguration(),
        license: LicenseConfiguration = LicenseConfiguration(),
    ) : this(
        language = language,
        typing = typing,
        privacy = privacy,
        style = style,
        features = features,
        predictions = predictions,
        legacy = legacy,
        dataCapture = capture.toCaptureMode(),
        monitor = monitor,
        emoji = emoji,
        extensions = extensions,
        feedback = feedback,
        apps = apps,
        shortcuts = shortcuts,
        watermark = watermark,
        license = license,
    )

    /**
     * The defaults chain: userLanguages defaults to a list holding only current, and available
     * defaults to userLanguages. Because current and available are constructor vars, they take
     * part in equals and copy, and in-place changes alter this instance's equality.
     */
    @Keep
    data class LanguageConfiguration(
        var current: KeyboardLanguage = DEFAULT_KEYBOARD_LANGUAGE,
        val userLanguages: List<KeyboardLanguage> = listOf(current),
        val automaticDownload: Boolean = true,
        val repository: LanguageRepository? = null,
        val orderMode: LanguageOrderMode = LanguageOrderMode.DYNAMIC,
        internal var available: List<KeyboardLanguage> = userLanguages,
    ) {

        // Captured once, when the instance is built, so later changes to current leave it alone;
        // copy() computes it again from whatever current holds at copy time.
        internal val originalCurrentLanguage = current

        // True when one language or none is available and current equals the default; for example,
        // available [en-US QWERTY] with that default current gives true, and an empty available
        // list gives true as well.
        internal fun isOnlyDefaultAvailable(): Boolean = available.size <= 1 && current == DEFAULT_KEYBOARD_LANGUAGE

        // Drops the current language and switches to the next available one, or falls back to the default
        internal fun removeCurrentLanguageOrFallbackToDefault() {
            // More than one entry guarantees a non-empty list after one removal, so first() cannot
            // throw. Example: available [en-US, de-DE] with current de-DE leaves [en-US] and
            // current en-US. The minus operator removes only the first match, and if current is
            // absent the list is unchanged and current becomes its first entry.
            if (available.size > 1) {
                available = (available - current)
                current = available.first()
            } else {
                // With one or no language left, the keyboard resets to the default language even
                // when the user never listed it.
                current = DEFAULT_KEYBOARD_LANGUAGE
                available = listOf(current)
            }
        }

        // Keeps userLanguages in their order where the locale string exactly matches one in the
        // set; an empty set leaves available empty. current is not touched, so it can end up
        // outside available.
        internal fun updateAvailableLanguages(availableLocales: Set<String>) {
            available = userLanguages.filter { userLanguage -> userLanguage.locale in availableLocales }
        }
    }

    /**
     * Delays are in milliseconds: longPressDelay and dragAndHoldDelay both default to 300, and
     * keitaiDelayMs to 1000 through TimeUnit.
     */
    @Keep
    data class TypingConfiguration(
        val caseSensitive: Boolean = true,
        val smartPunctuation: Boolean = false,
        val autoCapsBox: Boolean = true,
        val autoCorrect: Boolean = true,
        val autoLearn: Boolean = true,
        val doubleSpaceTapAddsPunctuation: Boolean = true,
        val tripleSpaceAddsSpaceKey: Boolean = true,
        val holdMode: HoldMode = HoldMode.POP,
        val maxPopColumns: Int = 4,
        val longPressForAccents: Boolean = true,
        val magicButtonIcon: Icon = Icon.EMOJI,
        val magicButtonActions: List<Icon>? = null,
        val customMagicAction: MagicAction? = null,
        val customMagicActions: List<MagicAction>? = null,
        val magicButtonTypeface: Typeface? = null,
        val isMinimal: Boolean = false,
        val minimalGestures: Boolean = false,
        val allowBackspaceToUndoAC: Boolean = true,
        val swipeTyping: Boolean = true,
        val swipeTriggerFactor: Float = 0.5f,
        val punctuationSymbols: List<String>? = null,
        val swipeGesturesLength: Float = 1.0f,
        val swipeLeftToDelete: Boolean = true,
        val swipeRightToAddSpace: Boolean = true,
        val spaceBarLanguageGesture: Boolean = true,
        val spaceBarTypingGesture: Boolean = true,
        val longPressDelay: Long = DEFAULT_LONG_PRESS_DELAY,
        val dragAndHoldToDelete: Boolean = false,
        val invertSwipeGestures: Boolean = false,
        val autoCorrectAfterPunctuation: Boolean = false,
        val keitaiEnabled: Boolean = true,
        val keitaiDelayMs: Long = TimeUnit.SECONDS.toMillis(1),
        val dragAndHoldDelay: Long = DEFAULT_LONG_PRESS_DELAY,
        val dragAndHoldLength: Float = 1.0f,
    )

    /**
     * TypingConfiguration uses POP by default.
     */
    @Keep
    enum class HoldMode {
        LAYOUT,
        POP,
    }

    @Keep
    data class PrivacyConfiguration(
        val trackingEnabled: Boolean = false,
        val updateNoiseEstimation: Boolean = false,
        val reportAnalytics: Boolean = false,
    )

    /**
     * userFont is deprecated but remains a constructor property, so it still takes part in equals
     * and copy.
     */
    @Keep
    data class StyleConfiguration(
        val keyboardSize: KeyboardSize = KeyboardSize.MEDIUM,
        val themeKey: String? = null,
        val darkThemeKey: String? = null,
        val outlines: Boolean = true,
        val colorizeEnter: Boolean = true,
        @Deprecated("Deprecated") val userFont: KeyboardFont = KeyboardFont.ROBOTO_REGULAR,
        val keyboardTypeface: Typeface? = null,
        val useStandardLayoutSystem: Boolean = true,
        val forceTheme: KeyboardTheme? = null,
        val forceDarkTheme: KeyboardTheme? = null,
        val themeImagesPath: String? = null,
        val userImagesPath: String? = null,
        val keyboardInsets: KeyboardInsets? = null,
        val animateTiles: Boolean = true,
        val spacebarLogo: Drawable? = null,
        val spacebarStyle: SpacebarStyle = SpacebarStyle.Automatic,
        val fitSpacebarLogo: Boolean = true,
        val swipeDuration: Long = 800L,
        val hoverStyle: HoverStyle? = null,
        val hoverTileSizeFactor: Float = 1.0f,
        val drawHomeRow: Boolean = false,
        val defaultJsonTiles: List<Icon>? = null,
        val forceJsonTiles: List<Icon>? = null,
        val firstRowHints: Boolean = false,
        val allRowsHints: Boolean = false,
        val keyboardFontRatio: Float = 1f,
    )

    /**
     * suggestionGestures defaults to the suggestions argument of the same call, so
     * FeaturesConfiguration(suggestions = true) also turns gestures on. copy(suggestions = true)
     * passes the old suggestionGestures unchanged.
     */
    @Keep
    data class FeaturesConfiguration(
        val suggestions: Boolean = false,
        val suggestionGestures: Boolean = suggestions,
        @Deprecated("Deprecated") val nsp: Boolean = false,
        val emojiPrediction: Boolean = false,
        val textToSpeech: Boolean = false,
        val speechMode: SpeechMode = SpeechMode.SystemIME,
        val maxTextToSpeechQueuedUtterances: Int = 2,
        val keyboardOverlay: KeyboardOverlay? = null,
        val numberRow: Boolean = false,
    )

    /**
     * The default strategy is the companion's single lazily built instance, so all default
     * prediction configurations share one CoreContainerStrategy.
     */
    @Keep
    data class PredictionsConfiguration(
        val predictionTypes: List<PredictionModelType> = listOf(PredictionModelType.WORD),
        val predictionStrategy: PredictionStrategy = coreContainerStrategy,
        val showEnteredText: Boolean = true,
        val showEmojiSuggestions: Boolean = false,
    ) {
        // Built once for each instance around predictionStrategy. As a body property it is left
        // out of equals, and copy() builds a new PredictionBridge around the copied strategy.
        internal val predictionStrategyWrapper = PredictionBridge(predictionStrategy)
    }

    @Keep
    data class LegacyConfiguration(
        val useLegacyLayout: Boolean = false,
        val useAllAccents: Boolean = false,
        val swapEnterDelete: Boolean = false,
    )

    @Deprecated("Deprecated")
    @Keep
    data class CaptureConfiguration(
        val enabled: Boolean = false,
        val location: String = "resources",
        val logEvents: Boolean = false,
        val dataConfiguration: FLDataConfiguration? = FLDataConfiguration(),
        val sendDataEvents: Boolean = false,
        val storeData: Boolean = true,
    ) {
        /**
         * When enabled is false, the result is always Disabled whatever the other fields hold.
         * When it is true, the fields move one to one into SessionBased, and a null
         * dataConfiguration becomes a fresh FLDataConfiguration().
         */
        internal fun toCaptureMode(): DataCaptureMode {
            return if (enabled) DataCaptureMode.SessionBased(
                location = location,
                logEvents = logEvents,
                sendDataEvents = sendDataEvents,
                storeData = storeData,
                configuration = dataConfiguration ?: FLDataConfiguration(),
            ) else DataCaptureMode.Disabled
        }
    }

    /**
     * Reverses toCaptureMode for SessionBased; EventBased and Disabled both map to a default
     * CaptureConfiguration whose enabled is false, so event-based settings are not visible through
     * this property.
     */
    @Deprecated("Deprecated")
    val capture: CaptureConfiguration
        get() = when (dataCapture) {
            is DataCaptureMode.SessionBased -> CaptureConfiguration(
                enabled = true,
                location = dataCapture.location,
                logEvents = dataCapture.logEvents,
                dataConfiguration = dataCapture.configuration,
                sendDataEvents = dataCapture.sendDataEvents,
                storeData = dataCapture.storeData
            )

            else -> CaptureConfiguration()
        }

    /**
     * Extraction is DISABLED by default, and composing and input default to false.
     */
    @Keep
    data class MonitorConfiguration(
        val extractionMode: ExtractionMode = ExtractionMode.DISABLED,
        val composing: Boolean = false,
        val input: Boolean = false,
    )

    @Keep
    data class EmojiConfiguration(
        val animatePanel: Boolean = true,
        val swipeDownToClose: Boolean = true,
        val keepVariations: Boolean = true,
        val recent: Set<String> = emptySet(),
        val variations: Map<String, String> = emptyMap(),
        val defaultSkinTone: EmojiSkinTone = EmojiSkinTone.NEUTRAL,
        val defaultGender: EmojiGender = EmojiGender.NEUTRAL,
        val androidOnly: Boolean = true,
        val addsSpaceAfterEmojiKey: Boolean = true,
    )

    /**
     * NEUTRAL is the only tone whose meta is null; each other tone carries exactly one string.
     */
    @Keep
    enum class EmojiSkinTone(internal val meta: String?) {
        @Keep NEUTRAL(null),
        @Keep LIGHT("\ud83c\udffb"),
        @Keep MEDIUM_LIGHT("\ud83c\udffc"),
        @Keep MEDIUM("\ud83c\udffd"),
        @Keep MEDIUM_DARK("\ud83c\udffe"),
        @Keep DARK("\ud83c\udfff")
    }

    /**
     * meta is a vararg, so it is stored as an Array<String>: NEUTRAL holds one entry, and WOMAN
     * and MAN hold three each.
     */
    @Keep
    enum class EmojiGender(internal vararg val meta: String) {
        @Keep NEUTRAL("\ud83e\uddd1"),
        @Keep WOMAN("\ud83d\udc69", "\u2640", "\ud83d\udc75"),
        @Keep MAN("\ud83d\udc68", "\u2642", "\ud83d\udc74")
    }

    /**
     * By default defaultIndex 0 points at the single default entry, ExtensionBar.Predictions.
     */
    @Keep
    data class ExtensionsConfiguration(
        val showExtensions: Boolean = true,
        val extensions: List<ExtensionBar> = listOf(ExtensionBar.Predictions),
        val defaultIndex: Int = 0,
    )

    @Keep
    data class FeedbackConfiguration(
        val soundMode: SoundMode = SoundMode.Silent,
        val vibrationMode: VibrationMode = VibrationMode.Haptic(true),
    )

    /**
     * shareContentExpiration defaults to one day, which is 86,400,000 milliseconds through
     * TimeUnit. topBarOverlay holds a View instance inside the configuration itself.
     */
    @Keep
    data class AppsConfiguration(
        val keyboardApps: List<KeyboardApp> = emptyList(),
        val shareAuthority: String? = null,
        val shareDirectory: String = "SharedContent",
        val shareContentExpiration: Long = TimeUnit.DAYS.toMillis(1),
        val showAppsInCarousel: Boolean = true,
        val showAppsOnStart: Boolean = false,
        val topBarOverlay: View? = null,
    )

    @Keep
    data class ShortcutsConfiguration(val shortcuts: Map<String, String> = emptyMap())

    @Keep
    data class WatermarkConfiguration(
        val enabled: Boolean = false,
        val image: Drawable? = null,
    )

    @Keep
    data class LicenseConfiguration(
        val licenseKey: String? = null,
        val licenseSecret: String? = null,
    )

    @Keep
    data class CustomizationBundleConfiguration(
        val bundleFileName: String = "syremex-custom",
        val buttons: List<Button> = emptyList(),
    )

    /**
     * KeyboardConfiguration defaults to Disabled. Disabled is an object, so an is-check against it
     * matches only that single instance.
     */
    @Keep
    sealed class DataCaptureMode {
        /**
         * The defaults match CaptureConfiguration's defaults, so a session converted through
         * toCaptureMode with untouched fields equals SessionBased() with a default configuration.
         */
        @Keep
        data class SessionBased(
            val location: String = "resources",
            val logEvents: Boolean = false,
            val sendDataEvents: Boolean = false,
            val storeData: Boolean = true,
            val configuration: FLDataConfiguration = FLDataConfiguration()
        ) : DataCaptureMode()

        @Keep
        data class EventBased(
            val configuration: EventDataConfiguration = EventDataConfiguration()
        ) : DataCaptureMode()

        @Keep
        object Disabled : DataCaptureMode()
    }

    @Keep
    enum class ExtractionMode {
        DISABLED,
        EXTRACTED,
        AGGREGATE
    }

    /**
     * Read from language.current on each access, so it follows in-place changes such as
     * removeCurrentLanguageOrFallbackToDefault.
     */
    val currentLocale: String
        get() = language.current.locale

    val currentLayout: String?
        get() = language.current.layout

    // Word suggestions are only used while no data capture is running
    val useWordSuggestions: Boolean
        get() = features.suggestions && dataCapture is DataCaptureMode.Disabled

    /**
     * Exact string comparison: "ja-JP" matches, while "ja" or "ja-jp" does not.
     */
    fun isJapaneseLocale() = currentLocale == JAPANESE_LOCALE

    /**
     * LanguageConfiguration uses DYNAMIC by default.
     */
    @Keep
    enum class LanguageOrderMode {
        STATIC,
        DYNAMIC,
    }

    @Keep
    companion object {
        const val DEFAULT_LOCALE = "en-US"
        const val JAPANESE_LOCALE = "ja-JP"

        /**
         * One shared instance is used as the default value and in the equality checks of
         * LanguageConfiguration.
         */
        val DEFAULT_KEYBOARD_LANGUAGE: KeyboardLanguage = KeyboardLanguage(DEFAULT_LOCALE, "QWERTY")

        const val DEFAULT_LONG_PRESS_DELAY: Long = 300L

        /**
         * Kotlin's lazy is synchronized by default, so the strategy is built once, on first
         * access, and then reused.
         */
        val coreContainerStrategy: CoreContainerStrategy by lazy { CoreContainerStrategy() }

    }
}
