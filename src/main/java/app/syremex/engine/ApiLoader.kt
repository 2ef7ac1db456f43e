/*
 * Finds the language resource for the configured locale, picks a layout and builds a SyremexAPI
 * from either a packaged asset or a pack file, passing the settings map as Gson JSON. Any failed
 * build, whether a null or an exception, goes to fallbackToDefaultLanguage. That method drops the
 * current language, publishes LanguageNotAvailable and calls loadApi again, so the two recurse
 * until an API is built or only the default language is left.
 */
package app.syremex.engine

import android.content.Context
import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.ConfigurationEvent
import co.quavinia.syremex.core.common.DeviceUtils
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.services.languages.CoreLanguageManager
import co.quavinia.syremex.services.languages.LanguageResource
import com.google.gson.Gson
import com.syntellia.syremex.api.FLUserWordManager
import com.syntellia.syremex.api.SyremexAPI
import com.syntellia.syremex.api.Shortcut
import app.input.SyremexListenerBridge
import co.quavinia.syremex.core.keyboard.KeyboardManager

/**
 * Builds a SyremexAPI for the configured locale and settings, falling back to other languages when
 * a language pack can't be loaded.
 */
class ApiLoader(
    val context: Context,
    val eventBus: EventBus,
    val gson: Gson,
    val coreLanguageManager: CoreLanguageManager
) {
    /**
     * A null resource, a null from createApi or a thrown exception all end in the fallback chain
     * rather than in a direct null.
     */
    fun loadApi(
        configuration: KeyboardConfiguration,
        wordManager: FLUserWordManager,
        listener: SyremexListenerBridge,
        bundlePath: String
    ): SyremexAPI? {
        return try {
            val resource = coreLanguageManager.languageResourceFor(configuration.currentLocale)
            val api = if (resource != null) {
                val layout = configuration.currentLayout
                val selectedLayout = if (layout != null) {
                    // Keeps the configured layout only if the resource lists it; a layout missing
                    // from resource.layouts, or no configured layout at all, gives defaultLayout.
                    resource.layouts.firstOrNull { it == layout } ?: resource.defaultLayout
                } else {
                    resource.defaultLayout
                }
                createApi(resource, selectedLayout, configuration, wordManager, listener, bundlePath)
                    ?.apply {
                        setIsTracking(configuration.privacy.trackingEnabled)
                        startDataCollectionStream()
                        // Enabled when either privacy flag is set, so clearing just one of them
                        // leaves it on.
                        setUpdateNoiseEstimation(
                            configuration.privacy.updateNoiseEstimation ||
                                configuration.privacy.reportAnalytics
                        )
                        addWordShortcuts(
                            configuration.shortcuts.shortcuts
                                .map { (from, to) -> Shortcut(from, to) }
                                .toTypedArray()
                        )
                    }
            } else {
                null
            }
            api ?: fallbackToDefaultLanguage(configuration, wordManager, listener, bundlePath)
        } catch (e: Exception) {
            fallbackToDefaultLanguage(configuration, wordManager, listener, bundlePath)
        }
    }

    /**
     * Instead of throwing, an invalid pack or any exception is logged with
     * KeyboardManager.logBrokenLanguage and returned as null, which makes loadApi try another
     * language.
     */
    fun createApi(
        resource: LanguageResource,
        layout: String?,
        configuration: KeyboardConfiguration,
        wordManager: FLUserWordManager,
        listener: SyremexListenerBridge,
        bundlePath: String
    ): SyremexAPI? {
        return try {
            if (resource.isAsset) {
                // AssetManager.openFd gives the packaged file's descriptor plus a start offset and
                // length, so the engine reads only that slice of the package.
                val descriptor = context.assets.openFd(resource.path)
                SyremexAPI(
                    listener,
                    wordManager,
                    descriptor.fileDescriptor,
                    descriptor.startOffset,
                    descriptor.length,
                    layout,
                    coreLanguageManager.getDefaultDownloadPath(),
                    gson.toJson(buildSettings(configuration)),
                    bundlePath
                )
            } else if (SyremexAPI.isValidLanguagePack(resource.path)) {
                // Files on disk are checked with isValidLanguagePack first, so a bad download is
                // logged instead of reaching the constructor.
                SyremexAPI(
                    listener,
                    wordManager,
                    resource.path,
                    layout,
                    coreLanguageManager.getDefaultDownloadPath(),
                    gson.toJson(buildSettings(configuration)),
                    bundlePath
                )
            } else {
                KeyboardManager.logBrokenLanguage(resource)
                null
            }
        } catch (e: Exception) {
            KeyboardManager.logBrokenLanguage(resource)
            null
        }
    }

    /**
     * Read at construction as JSON and by SyremexServicesEngine.updateConfiguration through
     * setSettings; mapOf keeps insertion order, so the keys and values arrays built there stay
     * aligned.
     */
    fun buildSettings(configuration: KeyboardConfiguration): Map<String, Any> {
        // dontCorrectAfterPunct is the negation of autoCorrectAfterPunctuation, so enabling that
        // option sends false. Orientation 2 is Android's landscape value and maps to 101, and any
        // other value maps to 100; the orientation is read from the current resources on every
        // call.
        return mapOf(
            "useLegacyLayout" to configuration.legacy.useLegacyLayout,
            "useAllAccents" to configuration.legacy.useAllAccents,
            "swapEnterDelete" to configuration.legacy.swapEnterDelete,
            "SyremexLayout" to if (configuration.typing.isMinimal) 4 else 5,
            "useCaseSensitiveLayout" to configuration.typing.caseSensitive,
            "doubleSpaceTapAddsPunct" to configuration.typing.doubleSpaceTapAddsPunctuation,
            "useStandardSystemLayout" to configuration.style.useStandardLayoutSystem,
            "tripleSpaceAddsSpace" to configuration.typing.tripleSpaceAddsSpaceKey,
            "undoCorrectAfterBackspace" to configuration.typing.allowBackspaceToUndoAC,
            "allowAutolearnFromUser" to configuration.typing.autoLearn,
            "dontCorrectAfterPunct" to !configuration.typing.autoCorrectAfterPunctuation,
            "enableEmojiSuggestions" to configuration.predictions.showEmojiSuggestions,
            "keyboardOrientation" to if (context.resources.configuration.orientation == 2) 101 else 100,
            "deviceIsTablet" to DeviceUtils.isTablet,
            "addsSpaceAfterEmoji" to configuration.emoji.addsSpaceAfterEmojiKey,
            "useWordSuggestions" to configuration.useWordSuggestions,
            "numbersRow" to configuration.features.numberRow
        )
    }

    fun fallbackToDefaultLanguage(
        configuration: KeyboardConfiguration,
        wordManager: FLUserWordManager,
        listener: SyremexListenerBridge,
        bundlePath: String
    ): SyremexAPI? {
        if (configuration.language.isOnlyDefaultAvailable()) return null
        // Captured before the removal below mutates the configuration, so the event carries both
        // the failed locale and its replacement.
        val previousLocale = configuration.currentLocale
        configuration.language.removeCurrentLanguageOrFallbackToDefault()
        eventBus.configuration.publish(
            ConfigurationEvent.LanguageNotAvailable(
                previousLocale,
                configuration.currentLocale
            )
        )
        return loadApi(configuration, wordManager, listener, bundlePath)
    }
}
