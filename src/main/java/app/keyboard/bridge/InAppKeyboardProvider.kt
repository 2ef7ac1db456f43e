/*
 * Bridges an in-app keyboard engine to app text fields by implementing KeyboardProvider on top of
 * the SDK's InAppKeyboardIntegration, from which it reads the event bus, the KeyboardManager and
 * app details. Callers drive it with startInput, which resets and reconfigures inputState, stores
 * the EditorInfo and connection and shows the keyboard, and with finishInput, which hides and
 * resets it. Text leaves through inputConnection, which prefers a temporary connection over the
 * latest one, so keys, text and editor actions follow whichever field is current. Changing the
 * temporary connection publishes an editor change and restarts the typing session.
 */
package app.keyboard.bridge

import app.input.EditorInfoFactory
import app.input.InputFieldConfigurator
import app.inputcompat.MimeTypeReader
import app.resources.AppDrawables

import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.EditText

import androidx.appcompat.app.g_2

import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.bus.events.ServiceEvent
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardManager
import co.quavinia.syremex.core.keyboard.KeyboardProvider
import co.quavinia.syremex.core.keyboard.inapp.InAppKeyboardIntegration
import co.quavinia.syremex.core.keyboard.inapp.InAppKeyboardSDK
import co.quavinia.syremex.core.legacy.utils.ExternalApp

import com.syntellia.syremex.api.FLEnums.FLKeyboardAlpha
import com.syntellia.syremex.api.FLEnums.FLKeyboardLayout

import java.util.Collections

class InAppKeyboardProvider : KeyboardProvider {
    /**
     * Read once at construction; the !! means the provider can only be built after
     * InAppKeyboardSDK.integration is set, otherwise a NullPointerException is thrown. The
     * eventBus and serviceController getters forward to it.
     */
    private val integration: InAppKeyboardIntegration = InAppKeyboardSDK.integration!!
    override var inputState: InputFieldConfigurator = InputFieldConfigurator()
    override var keyboardWindow: Window? = null
    /**
     * True from startInput until finishInput; startInput uses it to reset leftover input first,
     * and finishInput hands it to hideKeyboard.
     */
    private var isInputStarted: Boolean = false

    override var currentEditorInfo: EditorInfo? = null
    override var currentMimeTypes: List<String>? = null
    override var latestInputConnection: InputConnection? = null
    override var temporaryInputConnection: InputConnection? = null
        set(value) {
            if (field != value) {
                field = value
                serviceController.publishEditorChanged()
                restartTypingSession()
            }
        }
    /**
     * Starts true and is cleared by startInput once a connection has been stored.
     */
    var inputPaused: Boolean = true

    override fun isInFullscreenMode(): Boolean = false
    override fun onAppsButtonClicked() {}
    override fun onHotKeysConfigurationClicked() {}
    override fun onAppDrawableRequired(imeOptionsAction: Int): Int =
        AppDrawables.defaultAppDrawable

    /**
     * Runs the migration without a language; the LanguageChanged handler in init passes the new
     * locale when the event carries one.
     */
    private fun migrateUserDictionary(provider: InAppKeyboardProvider) {
        provider.integration.userDictionaryMigration
            .migrateToEngineControlledUserDictionary(provider.integration.serviceController)
    }

    companion object {
        val microphoneBlockedApps: List<ExternalApp> =
            Collections.singletonList(ExternalApp.GOOGLE_SEARCH)
    }

    init {
        // Registers this provider with the manager before the dictionary migration, which is
        // handed that same manager.
        serviceController.initialize(this, true)
        migrateUserDictionary(this)

        // Each language change runs the migration again, with the event's locale when it has one
        // and without a language when it is null.
        eventBus.activity.subscribe { event: ActivityEvent ->
            if (event is ActivityEvent.LanguageChanged) {
                val engineLanguage = event.locale
                if (engineLanguage != null) {
                    integration.userDictionaryMigration
                        .migrateToEngineControlledUserDictionary(
                            integration.serviceController,
                            engineLanguage
                        )
                } else {
                    integration.userDictionaryMigration
                        .migrateToEngineControlledUserDictionary(integration.serviceController)
                }
            }
        }

        g_2.K(true)
    }

    val eventBus: EventBus
        get() = integration.eventBus

    val serviceController: KeyboardManager
        get() = integration.serviceController

    // region Input lifecycle
    /**
     * To start input lifecycle. Set internal input parameters.
     *
     * @param attribute         the editor info attribute
     * @param inputConnection   the input connection
     */
    fun startInput(attribute: EditorInfo, inputConnection: InputConnection) {
        // A second startInput without finishInput resets the engine's input before the new field
        // is applied.
        if (isInputStarted) {
            serviceController.resetInput()
        }

        isInputStarted = true

        currentEditorInfo = attribute
        currentMimeTypes =
            attribute?.let { MimeTypeReader.getContentMimeTypes(it).toList() }
        integration.packageName?.let {
            eventBus.service.publish(ServiceEvent.PackageNameChanged(it))
        }
        // Marks a fresh, active session with no pending update before the editor's own settings
        // are read into inputState.
        inputState.isRestarting = false
        inputState.isNewSession = true
        inputState.hasPendingUpdate = false
        inputState.isActive = true
        inputState.updateFromEditorInfo(attribute, true)

        serviceController.onInputStarted(false)

        latestInputConnection = inputConnection
        inputPaused = false
        currentEditorInfo = attribute

        currentMimeTypes =
            MimeTypeReader.getContentMimeTypes(attribute).toList()
        integration.packageName?.let {
            eventBus.service.publish(ServiceEvent.PackageNameChanged(it))
        }
        // Shows the keyboard for the field's inputType once inputState and the connection are in
        // place, then restarts the typing session so it picks up the new fieldAction.
        serviceController.showKeyboard(attribute.inputType, false)

        restartTypingSession()
    }

    /**
     * To finish input lifecycle. Clean the input state.
     */
    fun finishInput() {
        // Passes isInputStarted before it is cleared, so hideKeyboard sees whether input was
        // actually running.
        serviceController.hideKeyboard(isInputStarted)
        serviceController.resetInput()
        isInputStarted = false
    }
    // endregion

    fun resetKeyboard() {
        serviceController.reloadConfiguration()
    }

    override fun playKey(keyIsSpace: Boolean) {
        serviceController.feedbackManager.performFeedback()
    }

    /**
     * The engine receives plain ordinals: the field's action, the configured keyboard size, a
     * layout without spacebar when typing is minimal and with one otherwise, and the full alpha
     * level.
     */
    override fun restartTypingSession() {
        serviceController.startTypingSession(
            inputState.fieldAction.ordinal,
            configuration.style.keyboardSize,
            if (configuration.typing.isMinimal)
                FLKeyboardLayout.FLKeyboardLayout_NO_SPACEBAR.ordinal
            else FLKeyboardLayout.FLKeyboardLayout_SPACEBAR.ordinal,
            FLKeyboardAlpha.FLKeyboardAlpha_FULL.ordinal
        )
    }

    override val currentPackageName: String?
        get() = integration.packageName

    /**
     * Falls back to a new, empty EditorInfo, so callers get a value even before startInput.
     */
    override val actualInputEditorInfo: EditorInfo
        get() = currentEditorInfo ?: EditorInfo()

    /**
     * Returns false only when the current package maps to an app in microphoneBlockedApps, which
     * holds just GOOGLE_SEARCH.
     */
    override fun canUseMicrophoneInCurrentApp(): Boolean {
        val blockedApps: List<ExternalApp> =
            microphoneBlockedApps
        val currentApp = ExternalApp.fromPackageName(
            integration.packageName
        )
        return !blockedApps.contains(currentApp)
    }

    override val appIcon: Int?
        get() {
            // Reads the SDK integration afresh on each access instead of the field, and throws if
            // it is null at that moment.
            val integration = InAppKeyboardSDK.integration!!
            return integration.getAppIcon
        }

    override val settingsAppId: String?
        get() = integration.settingsAppId

    override val trailingTopBarView: View?
        get() = integration.trailingTopBarView

    override val leadingTopBarView: View?
        get() = integration.leadingTopBarView

    override val windowManager: WindowManager?
        get() = integration.windowManager

    override fun createConfiguration(): KeyboardConfiguration? =
        integration.configuration

    override fun createEditorInfo(text: EditText): EditorInfo? =
        EditorInfoFactory.create(text)

    /**
     * Fetched from the manager on every read, so restartTypingSession uses the configuration
     * current at that call.
     */
    override val configuration: KeyboardConfiguration
        get() = serviceController.getCapabilityConfiguration()

    /**
     * A temporary connection, when set, takes over from the one stored by startInput.
     */
    override val inputConnection: InputConnection?
        get() = temporaryInputConnection ?: latestInputConnection

    override fun clearTemporaryInputConnection() {
        // Goes through the setter, so this also publishes an editor change and restarts the
        // session before focus returns to the keyboard view.
        temporaryInputConnection = null
        val n = serviceController.keyboardController.keyboardView

        if (n != null) {
            n.requestFocus()
        }
    }

    override fun clearInputConnection() {
        val inputConnection = inputConnection

        // Uses the extracted text length as an upper bound on both sides of the cursor, then
        // deletes what was found. For "hello" with the cursor after "he", length 5 yields "he" and
        // "llo", and deleteSurroundingText(2, 3) removes all five characters. Nothing happens when
        // there is no connection or no extracted text.
        inputConnection?.getExtractedText(ExtractedTextRequest(), 0)?.let { extractedText ->
            val length = extractedText.text.length
            val textBeforeCursor =
                inputConnection.getTextBeforeCursor(length, 0) ?: ""
            val textAfterCursor =
                inputConnection.getTextAfterCursor(length, 0) ?: ""
            inputConnection.deleteSurroundingText(
                textBeforeCursor.length, textAfterCursor.length
            )
        }
    }

    // region Keyboard action requests
    override fun requestHide(doNotRecoverApplicationView: Int) {
        // The argument is ignored; hiding always ends the whole input lifecycle.
        finishInput()
    }

    override fun sendKeyboardKeyChar(keyChar: Char) {
        // Enter triggers the field's editor action when the field defines one and doesn't forbid
        // it with IME_FLAG_NO_ENTER_ACTION; otherwise, including when there is no EditorInfo, a
        // raw Enter key is sent.
        if (keyChar == '\n') {
            val editorInfo: EditorInfo? = currentEditorInfo
            if (editorInfo != null
                && (editorInfo.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0
                && (editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION) != EditorInfo.IME_ACTION_NONE
            ) {
                val inputConnection = inputConnection
                inputConnection?.performEditorAction(editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION)
                return
            }

            sendKeyboardDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
            return
        }

        // Digits go out as key events; the digit keycodes are consecutive, so '7' becomes
        // KEYCODE_0 + 7, which is KEYCODE_7. Any other character is committed as text with the
        // cursor placed after it.
        if (keyChar in '0'..'9') {
            val keyCode = KeyEvent.KEYCODE_0 + (keyChar.code - '0'.code)
            sendKeyboardDownUpKeyEvents(keyCode)
            return
        }
        val inputConnection = inputConnection
        inputConnection?.commitText(keyChar.toString(), 1)
    }

    override fun sendKeyboardDownUpKeyEvents(keyCode: Int) {
        // Does nothing when no connection is available.
        val inputConnection = inputConnection ?: return
        val eventTime = SystemClock.uptimeMillis()
        inputConnection.sendKeyEvent(
            KeyEvent(
                eventTime, eventTime,
                KeyEvent.ACTION_DOWN, keyCode, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
        )
        // The up event reuses the down event's time as its down time, pairing both as one press,
        // and like the down event is flagged as coming from a soft keyboard that keeps touch mode.
        inputConnection.sendKeyEvent(
            KeyEvent(
                eventTime, SystemClock.uptimeMillis(),
                KeyEvent.ACTION_UP, keyCode, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
        )
    }

    // endregion
}
