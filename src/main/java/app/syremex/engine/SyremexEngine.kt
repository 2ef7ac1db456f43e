/*
 * Owns the single SyremexAPI instance and its lifecycle. initialize loads one through ApiLoader,
 * shutdown ends the session and data stream and disposes it, and requiresReload decides whether a
 * new configuration needs that full cycle. wordManager and internalListener must be assigned
 * before initialize, and currentConfiguration before requiresReload, or the lateinit access
 * throws. initialize does not set initialized, so callers record its result.
 */
package app.syremex.engine

import co.quavinia.syremex.core.keyboard.KeyboardBridge
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import com.google.gson.Gson
import com.syntellia.syremex.api.FLUserWordManager
import com.syntellia.syremex.api.SyremexAPI
import app.context.deviceContext
import app.input.SyremexListenerBridge
import personalisation.PersonalisationManager
import java.io.File

class SyremexEngine(
    val keyboardListener: KeyboardBridge,
    val apiLoader: ApiLoader,
    val gson: Gson,
    val personalisationManager: PersonalisationManager
) {
    var api: SyremexAPI? = null
    val syremexApi: SyremexAPI? get() = api
    var initialized = false
    var waitingForReload = false
    var emojiLayoutSent = false
    lateinit var internalListener: SyremexListenerBridge
    lateinit var wordManager: FLUserWordManager
    lateinit var currentConfiguration: KeyboardConfiguration
    var jetEnabled = false

    /**
     * Acts only when initialized is true. The session is closed and the stream ended before
     * dispose, and api is nulled so later calls through api? do nothing.
     */
    fun shutdown() {
        if (initialized) {
            initialized = false
            closeSession()
            api?.endCurrentDataCollectionStream("")
            api?.dispose()
            api = null
            waitingForReload = false
        }
    }

    fun initialize(configuration: KeyboardConfiguration): Boolean {
        // Built from personalisationManager's bundleFileName as it stands at call time.
        val bundlePath = File(
            personalisationManager.context.deviceContext.filesDir,
            personalisationManager.bundleFileName
        ).path

        val loadedApi = apiLoader.loadApi(
            configuration,
            wordManager,
            internalListener,
            bundlePath
        )

        // On failure the existing api field is left unchanged.
        return if (loadedApi != null) {
            api = loadedApi
            applyDataCapture(configuration)
            waitingForReload = false
            true
        } else {
            false
        }
    }

    fun closeSession() {
        api?.let {
            it.endTypingSession()
            it.finishCloseKeyboard()
        }
    }

    /**
     * True if any of these five settings differs; other changes can be pushed to a live API
     * without rebuilding it.
     */
    fun requiresReload(configuration: KeyboardConfiguration): Boolean {
        return currentConfiguration.style.useStandardLayoutSystem != configuration.style.useStandardLayoutSystem ||
            currentConfiguration.legacy.useLegacyLayout != configuration.legacy.useLegacyLayout ||
            currentConfiguration.predictions.showEmojiSuggestions != configuration.predictions.showEmojiSuggestions ||
            currentConfiguration.typing.smartPunctuation != configuration.typing.smartPunctuation ||
            currentConfiguration.customizationBundle.bundleFileName != configuration.customizationBundle.bundleFileName
    }

    fun applyDataCapture(configuration: KeyboardConfiguration) {
        // Both capture modes enable storage with their own configuration as JSON; any other mode
        // turns storage off.
        when (val dataCapture = configuration.dataCapture) {
            is KeyboardConfiguration.DataCaptureMode.EventBased -> {
                api?.setIsStoringGenericData(true, dataCapture.configuration.toJson(gson))
            }
            is KeyboardConfiguration.DataCaptureMode.SessionBased -> {
                api?.setIsStoringGenericData(true, dataCapture.configuration.toJson(gson))
            }
            else -> {
                api?.setIsStoringGenericData(false, "")
            }
        }
    }
}
