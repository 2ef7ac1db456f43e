package co.quavinia.syremex.core.keyboard

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import android.view.inputmethod.ExtractedTextRequest
import app.input.TextInputHandler
import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.EngineEvent
import com.google.gson.Gson
import com.syntellia.syremex.api.FLEnums
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController
import speech.SpeechManager
import suggestions.SuggestionsController
import util.ErrorReporter
import java.util.Arrays
import javax.inject.Provider

class KeyboardBridge(
    private val context: Context,
    val eventBus: EventBus,
    val ttsManager: SpeechManager,
    val serviceControllerProvider: Provider<KeyboardManager>,
    val keyboardControllerProvider: Provider<KeyboardController>,
    val suggestionsManager: SuggestionsController,
    val gson: Gson,
    val composer: TextInputHandler,
    val monitorManager: ExtractedTextMonitor,
    val extensionControllerProvider: Provider<TopBarExtensionController>
) {
    val preferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    /**
     * Each provider is called at most once, on first use, and the casts at the use sites depend on
     * what it returns.
     */
    val keyboardProviderLazy = lazy { keyboardControllerProvider.get() }
    val messageHandlerLazy = lazy { serviceControllerProvider.get() }
    val composerLazy = lazy { extensionControllerProvider.get() }

    companion object {
        /**
         * These map raw ordinals from the engine back to enum values. An unknown ordinal maps to
         * null.
         */
        val MESSAGE_TYPE_MAP = FLEnums.FLMessageType.values().map { it.ordinal to it }.toMap()
        val DICTIONARY_EVENT_MAP = FLEnums.FLDictionaryChangeEvent.values().map { it.ordinal to it }.toMap()
    }

    /**
     * Returns the editor text with the selection start and end as offsets into that text, or null
     * when there is no input connection.
     */
    fun getSurroundingText(): Triple<String?, Int, Int>? {
        val connection = messageHandlerLazy.value.provider.inputConnection

        if (connection == null) {
            return null
        }
        val monitor = connection.getExtractedText(ExtractedTextRequest(), 0)

        // Without extracted text, the text is rebuilt from up to 100000 characters on each side of
        // the cursor, and a missing side counts as empty.
        if (monitor?.text == null) {
            val text = connection.getTextBeforeCursor(100000, 0)?.toString()
                ?: run { ErrorReporter.report("No text before the cursor"); "" }
            val post = connection.getTextAfterCursor(100000, 0)?.toString()
                ?: run { ErrorReporter.report("No text after the cursor"); "" }
            val selected = connection.getSelectedText(0)

            val sb = StringBuilder()
            sb.append(text)
            var selectionStart = text.length
            var selectionEnd = text.length
            sb.append(post)
            // The selection goes back in at the cursor. For example, "ab" before, "cd" after and
            // "X" selected give "abXcd" with selection 2 to 3.
            if (selected != null && selected.isNotEmpty()) {
                sb.insert(selectionStart, selected)
                selectionStart = text.length
                selectionEnd = selectionStart + selected.length
            }
            return Triple(sb.toString(), selectionStart, selectionEnd)
        }

        val startOffset = monitor.startOffset

        // Pad the text before the extracted part so offsets match the whole editor text
        if (startOffset > 0) {
            val fill = CharArray(startOffset).apply { Arrays.fill(this, '*') }
            monitor.text = String(fill) + monitor.text
        }
        // Shifting by startOffset makes the offsets index into the padded text. For example,
        // startOffset 3 and selectionStart 1 give 4.
        return Triple(
            monitor.text.toString(),
            monitor.selectionStart + startOffset,
            monitor.selectionEnd + startOffset
        )
    }

    fun onMessageReceived(messageType: Int, message: String?) {
        val messageTypeEnum = MESSAGE_TYPE_MAP[messageType]
        // A null type, from an unknown ordinal, falls through to the logging branch.
        when (messageTypeEnum) {
            // A typing message with a null payload is dropped.
            FLEnums.FLMessageType.FLTypingMessageReceived -> message?.let {
                eventBus.engine.publish(EngineEvent.MessageReceived(it))
            }
            FLEnums.FLMessageType.FLBackspacePressedMessage -> {
                KeyboardController.sendBackspace()
            }
            FLEnums.FLMessageType.FLWidthSettingsSavedMessage, FLEnums.FLMessageType.FLHeightSettingsSavedMessage -> {
                keyboardProviderLazy.value.updateDimensions(messageHandlerLazy.value.getCapabilityConfiguration())
            }
            else -> Log.w("KeyboardListener", "onMessageReceived - $messageTypeEnum [$messageType]: $message")
        }
    }

    /**
     * Writes use apply(), so they are saved asynchronously and a failure is not reported to the
     * caller.
     */
    fun removePreference(key: String) = preferences.edit().remove(key).apply()

    fun setFloatPreference(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()

    fun setIntPreference(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun setLongPreference(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun setStringPreference(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun setBooleanPreference(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun configureComposer(configure: TextInputHandler.() -> Unit) {
        // The defaults are set before the caller's block runs, so the block can override
        // enterAsSend and composingEnabled.
        composer.apply {
            enterAsSend = true
            composingEnabled = true
            configure()
        }
    }

}
