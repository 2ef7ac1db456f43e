/*
 * Runs the keyboard as an Android input method service and hands nearly all work to a
 * KeyboardManager (serviceController) that it builds, along with the event bus and dictionary
 * migration, in onCreate. Platform callbacks for starting, finishing, showing, hiding and
 * destroying input are forwarded to that controller, its engine wrapper and its feedback, monitor
 * and speech managers. The service tracks the current EditorInfo, package name and content MIME
 * types. It can also route text to a temporary InputConnection, which takes precedence over the
 * platform connection, and changing that connection restarts the typing session.
 * injectDependencies must run before anything touches serviceController, eventBus or
 * userDictionaryMigration, or the lateinit access throws.
 */
package co.quavinia.syremex.core.keyboard

import androidx.core.view.ViewCompat

import app.res.AppDrawables

import app.input.EditorInfoFactory
import app.input.InputFieldConfigurator
import app.input.LanguageChangeHandler
import app.input.RingerReceiver

import app.init.AppInitializer
import app.di.AppComponent
import app.di.AppModule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.media.AudioManager
import android.os.SystemClock
import android.text.InputType
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.EditText

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.inputmethod.EditorInfoCompat

import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.ServiceEvent
import co.quavinia.syremex.core.dictionary.UserDictionaryMigration
import co.quavinia.syremex.core.legacy.utils.ExternalApp

import com.syntellia.syremex.api.FLEnums

import java.io.File
import java.util.Collections

@Keep
open class KeyboardService : InputMethodService(), KeyboardProvider {
    /**
     * Registered only from a non-restarting onStartInput and unregistered in onFinishInput, so
     * ringer changes are heard only while input is active.
     */
    private val ringerReceiver: BroadcastReceiver = RingerReceiver(this)
    /**
     * Set before registering and cleared before unregistering, so repeated calls do nothing;
     * unregistering a receiver that is not registered would throw IllegalArgumentException.
     */
    private var ringerReceiverRegistered: Boolean = false

    /**
     * State of the current input field.
     */
    override lateinit var inputState: InputFieldConfigurator

    /**
     * Assigned in injectDependencies; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventBus: EventBus

    /**
     * Assigned in injectDependencies during onCreate, like every lateinit dependency here.
     */
    internal lateinit var serviceController: KeyboardManager
    internal lateinit var userDictionaryMigration: UserDictionaryMigration
    final override var trailingTopBarView: View? = null
        private set
    final override var leadingTopBarView: View? = null
        private set
    /**
     * The setter acts only on a real change: it publishes the editor change and then restarts the
     * typing session, so the engine follows the new target; assigning the same connection again
     * does nothing.
     */
    override var temporaryInputConnection: InputConnection? = null
        set(value) {
            if (field != value) {
                field = value
                serviceController.publishEditorChanged()
                restartTypingSession()
            }
        }

    /**
     * Prefers the temporary connection, so typed text goes there while one is attached and
     * otherwise goes to the platform's current connection.
     */
    override val inputConnection: InputConnection?
        get() = temporaryInputConnection ?: currentInputConnection

    /**
     * Always returns the platform connection and ignores any temporary one.
     */
    override val latestInputConnection: InputConnection?
        get() = currentInputConnection

    override val actualInputEditorInfo: EditorInfo
        get() = currentInputEditorInfo

    /**
     * This and the two fields below are rewritten together by onEditorInfoChanged.
     */
    override var currentEditorInfo: EditorInfo? = null

    override var currentPackageName: String? = null

    override var currentMimeTypes: List<String>? = null

    /**
     * Looked up on each access; it is null if the system service is not available.
     */
    override val windowManager: WindowManager?
        get() = ContextCompat.getSystemService(applicationContext, WindowManager::class.java)

    override val appIcon: Int? get() = AppDrawables.appIcon

    /**
     * Fetched again from the controller on each read, so it reflects reloadConfiguration without
     * caching.
     */
    override val configuration: KeyboardConfiguration
        get() = serviceController.getCapabilityConfiguration()

    /**
     * Resolved from currentPackageName on each access.
     */
    private val currentExternalApp: ExternalApp
        get() = ExternalApp.fromPackageName(currentPackageName)

    val capitalizationMode: FLEnums.FLCapitalizationMode
        get() = inputState.capitalizationMode

    override val keyboardWindow: Window?
        get() = window.window

    override val settingsAppId: String?
        get() = null

    /**
     * Maps each text variation constant to its name for parseInputType; unlisted variations fall
     * back to "OTHER" there.
     */
    private val textVariations = mapOf(
        InputType.TYPE_TEXT_VARIATION_NORMAL to "TYPE_TEXT_VARIATION_NORMAL",
        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS to "TYPE_TEXT_VARIATION_EMAIL_ADDRESS",
        InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT to "TYPE_TEXT_VARIATION_EMAIL_SUBJECT",
        InputType.TYPE_TEXT_VARIATION_FILTER to "TYPE_TEXT_VARIATION_FILTER",
        InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE to "TYPE_TEXT_VARIATION_LONG_MESSAGE",
        InputType.TYPE_TEXT_VARIATION_PASSWORD to "TYPE_TEXT_VARIATION_PASSWORD",
        InputType.TYPE_TEXT_VARIATION_PERSON_NAME to "TYPE_TEXT_VARIATION_PERSON_NAME",
        InputType.TYPE_TEXT_VARIATION_PHONETIC to "TYPE_TEXT_VARIATION_PHONETIC",
        InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS to "TYPE_TEXT_VARIATION_POSTAL_ADDRESS",
        InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE to "TYPE_TEXT_VARIATION_SHORT_MESSAGE",
        InputType.TYPE_TEXT_VARIATION_URI to "TYPE_TEXT_VARIATION_URI",
        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD to "TYPE_TEXT_VARIATION_VISIBLE_PASSWORD",
        InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT to "TYPE_TEXT_VARIATION_WEB_EDIT_TEXT",
        InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS to "TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS",
        InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD to "TYPE_TEXT_VARIATION_WEB_PASSWORD")

    /**
     * Ignores appId and returns the same icon for every app.
     */
    override fun onAppDrawableRequired(appId: Int): Int {
        return AppDrawables.appIcon
    }

    /**
     * Microphone is allowed unless the current app is in the deny list; for example, a package
     * that resolves to GOOGLE_SEARCH gives false.
     */
    override fun canUseMicrophoneInCurrentApp(): Boolean {
        return !APPS_NOT_ALLOWING_SPEECH_RECOGNITION.contains(currentExternalApp)
    }

    override fun onAppsButtonClicked() {
    }

    override fun onHotKeysConfigurationClicked() {
    }

    /**
     * Enables hardware acceleration for the keyboard window.
     */
    private fun enableAcceleration() {
        // Adds the hardware-acceleration flag to the input window's existing flags; if the window
        // is null, nothing happens.
        window?.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
    }

    /**
     * Injects dependencies.
     */
    private fun injectDependencies() {
        // App-wide initialization runs before the component is built, which its providers may rely
        // on.
        AppInitializer.initialize(applicationContext)

        // A fresh component is built on each call; onCreate calls this once.
        val component = AppComponent(AppModule(), applicationContext)

        serviceController = component.serviceControllerProvider.get()
        eventBus = component.eventBusProvider.get()
        userDictionaryMigration = UserDictionaryMigration(applicationContext, component.gsonProvider.get())
    }

    override fun createConfiguration(): KeyboardConfiguration {
        return KeyboardConfiguration()
    }

    override fun createEditorInfo(editText: EditText): EditorInfo {
        return EditorInfoFactory.create(editText)
    }

    /**
     * A minimal layout has no spacebar; restartTypingSession passes the chosen value's ordinal to
     * the engine.
     */
    private fun keyboardLayoutFor(isMini: Boolean) =
        if (isMini) FLEnums.FLKeyboardLayout.FLKeyboardLayout_NO_SPACEBAR
        else FLEnums.FLKeyboardLayout.FLKeyboardLayout_SPACEBAR

    /**
     * Migrates the platform-managed user dictionary to an engine-controlled user dictionary.
     *
     * @param locale an optional target locale
     */
    fun migratePlatformManagedUserDictionary(locale: String? = null) {
        // A null locale selects the overload that takes no locale argument.
        if (locale != null) {
            userDictionaryMigration.migrateToEngineControlledUserDictionary(serviceController, locale)
        } else {
            userDictionaryMigration.migrateToEngineControlledUserDictionary(serviceController)
        }
    }

    /**
     * A null editorInfo clears the editor, MIME types and package name, but nothing is published
     * then, so subscribers keep the last package name they saw.
     */
    private fun onEditorInfoChanged(editorInfo: EditorInfo?) {
        currentEditorInfo = editorInfo
        currentMimeTypes = editorInfo?.let { EditorInfoCompat.getContentMimeTypes(it).toList() }

        currentPackageName = editorInfo?.packageName
        currentPackageName?.let { eventBus.service.publish(ServiceEvent.PackageNameChanged(it)) }
    }

    /**
     * Splits inputType into class and variation; for example 0x21 gives class TYPE_CLASS_TEXT (1)
     * and variation 0x20, which maps to "TYPE_TEXT_VARIATION_EMAIL_ADDRESS". Non-text classes,
     * unknown variations and null all give "OTHER".
     */
    private fun parseInputType(editorInfo: Int?): String = editorInfo?.let {
        val variation = (editorInfo and InputType.TYPE_MASK_VARIATION)
        val clazz = (editorInfo and InputType.TYPE_MASK_CLASS)
        when (clazz) {
            InputType.TYPE_CLASS_TEXT -> textVariations[variation] ?: "OTHER"
            else -> "OTHER"
        }
    } ?: "OTHER"

    private fun registerRingerListener() {
        if (!ringerReceiverRegistered) {
            ringerReceiverRegistered = true
            registerReceiver(ringerReceiver, IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION))
        }
    }

    private fun unregisterRingerListener() {
        if (ringerReceiverRegistered) {
            ringerReceiverRegistered = false
            unregisterReceiver(ringerReceiver)
        }
    }

    /**
     * Copies the ringer mode (silent, vibrate or normal) into the feedback level and recomputes
     * feedback flags; it returns early if AudioManager is unavailable.
     */
    fun updateRingerMode() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        serviceController.feedbackManager.apply {
            feedbackLevel = audioManager.ringerMode
            updateFlags()
        }
    }

    /**
     * Assigning the connection first triggers the setter's session restart; the given EditorInfo
     * then updates the input state, and the frame view is invalidated so it redraws with the new
     * state.
     */
    fun attachTemporaryInputConnection(inputConnection: InputConnection, editorInfo: EditorInfo) {
        temporaryInputConnection = inputConnection
        editorInfo.let {
            serviceController.provider.inputState.updateFromEditorInfo(it, false)
            serviceController.keyboardController.inputView?.binding?.frameView?.invalidate()
        }
    }

    open fun onStartPrediction(text: String) {
    }

    /**
     * Reports the selection straight to the engine, without the windowHidden check that
     * onUpdateSelection applies.
     */
    fun forceCursorSelectionChange(start: Int, end: Int) {
        serviceController.apiManager.wrapper.api?.cursorSelectionChanged(start, end)
    }

    fun setUserWords(words: List<String>) {
        serviceController.setUserWords(words)
    }

    /**
     * Passes the file's absolute path to the engine for the locale. With reloadEngine, it blocks
     * the calling thread for at least 200 ms, shuts the wrapper down and reinitializes it with the
     * current configuration and keyboard size; an interrupt during either sleep propagates as
     * InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun updateFlaggedWords(locale: String, file: File, reloadEngine: Boolean) {
        serviceController.apiManager.wrapper.api?.updateFlaggedWordsFile(
            locale, file.absolutePath)

        if (reloadEngine) {
            Thread.sleep(100)
            serviceController.apiManager.wrapper.shutdown()

            Thread.sleep(100)
            // Restart the engine with the current configuration and keyboard size.
            val configuration = serviceController.getCapabilityConfiguration()
            val dimensions = serviceController.keyboardController.dimensions
            val wrapper = serviceController.apiManager.wrapper
            wrapper.shutdown()
            // initialized takes the result of initialize, so a failed setup leaves the wrapper
            // marked as not initialized.
            val configurationApplied = wrapper.initialize(configuration)
            // The keyboard size is pushed to the new engine before the wrapper is marked
            // initialized and given its configuration.
            wrapper.api?.setPlatformKeyboardSize(dimensions.keyboardWidth, dimensions.keyboardHeight)
            wrapper.initialized = configurationApplied
            wrapper.currentConfiguration = configuration
        }
    }

    @Keep
    fun setInputValidator(inputValidator: InputValidator) {
        serviceController.inputValidatorManager.validator = inputValidator
    }

    override fun clearInputConnection() {
        // The whole extracted text's length is used as the maximum count on both sides of the
        // cursor, so everything around it is deleted. For example, with "hello world" and the
        // cursor at 5, the length is 11, before is "hello" (5) and after is " world" (6), and
        // deleteSurroundingText(5, 6) empties the field. If no extracted text is returned, nothing
        // is deleted.
        this.inputConnection?.let { ic ->
            ic.getExtractedText(ExtractedTextRequest(), 0)?.let { text ->
                val length = text.text.length
                val before = ic.getTextBeforeCursor(length, 0) ?: ""
                val after = ic.getTextAfterCursor(length, 0) ?: ""
                ic.deleteSurroundingText(before.length, after.length)
            }
        }
    }

    /**
     * Clearing goes through the setter, which restarts the typing session; focus then returns to
     * the keyboard's own input view.
     */
    override fun clearTemporaryInputConnection() {
        temporaryInputConnection = null
        serviceController.keyboardController.inputView?.requestFocus()
    }

    override fun isInFullscreenMode(): Boolean {
        return isFullscreenMode
    }

    override fun onComputeInsets(outInsets: InputMethodService.Insets) {
        serviceController.keyboardController.updateTouchableRegion(outInsets)
    }

    /**
     * When the keyboard has extra insets and data capture is session-based, a changed bottom inset
     * is stored and data capture is reapplied to the engine. Dimensions are then recomputed, and
     * the configuration is reloaded in every case.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        serviceController.keyboardController.extraInsets?.let { insets ->
            serviceController.getCapabilityConfiguration().dataCapture?.let { dataCapture ->
                if (dataCapture is KeyboardConfiguration.DataCaptureMode.SessionBased) {
                    val config = dataCapture.configuration
                    // The offset is compared as an Int, so sub-pixel differences do not trigger a
                    // reapply.
                    if (config.screenHeightBottomOffsetPixels.toInt() != insets.bottom) {
                        config.setBottomInset(insets.bottom)
                        val syremexEngine = serviceController.apiManager
                        syremexEngine.wrapper.applyDataCapture(serviceController.getCapabilityConfiguration())
                    }
                }
            }
            serviceController.keyboardController.updateDimensions(serviceController.getCapabilityConfiguration())
        }
        serviceController.reloadConfiguration()
    }

    /**
     * The window is stretched to fill its parent in both directions, and the monitor is configured
     * with whichever connection the provider currently prefers.
     */
    override fun onConfigureWindow(win: Window?, isFullscreen: Boolean, isCandidatesOnly: Boolean) {
        serviceController.keyboardController.inputView?.fullScreenMode = isFullscreen
        win?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        serviceController.monitorManager.configure(
            serviceController.provider.inputConnection, serviceController.getCapabilityConfiguration(), isFullscreen)
    }

    /**
     * Order matters here: dependencies are injected before inputState is created and the
     * controller is initialized, and the dictionary migration needs both userDictionaryMigration
     * and serviceController to be set.
     */
    override fun onCreate() {
        super.onCreate()
        injectDependencies()

        inputState = InputFieldConfigurator()

        serviceController.initialize(this, false)

        // Migrate the user dictionary if necessary.
        migratePlatformManagedUserDictionary()

        eventBus.activity.subscribe(LanguageChangeHandler(this))

        // Enable hardware acceleration.
        enableAcceleration()

        // Lets AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreateInputView(): View {
        return serviceController.createInputView(applicationContext)
    }

    /**
     * Teardown releases the key-sound pool and nulls its handles, closes the engine session,
     * releases data, clears the KeyboardManager singleton and shuts down TTS and the engine
     * wrapper. super.onDestroy runs last.
     */
    override fun onDestroy() {
        // Release the sound pool used for key feedback.
        serviceController.feedbackManager.feedbackWrapper.apply {
            soundPool?.release()
            soundPool = null
            soundIds = null
        }
        serviceController.apiManager.wrapper.closeSession()
        serviceController.apiManager.wrapper.api?.finishCloseKeyboard()
        serviceController.genericDataManager.release()
        KeyboardManager.instance = null
        serviceController.ttsManager.shutdown()

        // The voice controller is torn down only when the controller is not in service mode, after
        // its connectivity receiver is unregistered.
        if (!serviceController.isService) {
            serviceController.speechImeManager.run {
                voiceInputController?.unregisterConnectivityReceiver()
                voiceInputController = null
            }
        }
        serviceController.apiManager.wrapper.shutdown()

        // Removes the insets listener from the decoration window's decor view, if one is present.
        serviceController.keyboardDecoration.window()?.decorView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
        }
        super.onDestroy()
    }

    /**
     * Clearing inputStarted stops the next onStartInput from resetting input a second time.
     */
    override fun onFinishInput() {
        inputStarted = false
        serviceController.resetInput()
        unregisterRingerListener()
        super.onFinishInput()
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
        serviceController.hideKeyboard(true)
    }

    /**
     * Input is reset first if the previous field was never finished. The ringer listener is
     * started only on a fresh start. inputState is set back to defaults before the new attributes
     * are applied, so flags from the previous field do not carry over, and a null attribute leaves
     * the defaults. The typing session is restarted here only when restarting.
     */
    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        if (inputStarted) {
            serviceController.resetInput()
        }
        inputStarted = true
        onEditorInfoChanged(attribute)
        if (!restarting) {
            registerRingerListener()
            updateRingerMode()
        }
        inputState.apply {
            numericField = false
            predictionsEnabled = true
            passwordField = false
            suggestionsEnabled = true
            attribute?.let { updateFromEditorInfo(it, true) }
        }
        if (restarting) {
            restartTypingSession()
        }
        serviceController.onInputStarted(restarting)
    }

    /**
     * Marks the window visible so selection updates reach the engine; a null info shows the
     * keyboard with inputType 0.
     */
    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        windowHidden = false
        onEditorInfoChanged(info)
        serviceController.showKeyboard(info?.inputType ?: 0, restarting)
        restartTypingSession()
    }

    /**
     * A tool type change drops any temporary connection and restarts input.
     */
    override fun onUpdateEditorToolType(toolType: Int) {
        serviceController.provider.clearTemporaryInputConnection()
        serviceController.restartInput()
    }

    /**
     * A pending extraction is cancelled, along with its queued handler message 0, before the text
     * is handled. Null text skips the monitor, but super is called either way.
     */
    override fun onUpdateExtractedText(token: Int, text: ExtractedText?) {
        text?.let {
            serviceController.monitorManager.run {
                if (extractionPending) {
                    extractionPending = false
                    handler.removeMessages(0)
                }
                handleExtractedText(it)
            }
        }
        super.onUpdateExtractedText(token, text)
    }

    var inputStarted: Boolean = false

    /**
     * Selection changes reach the engine only while the window is shown; candidate bounds are
     * ignored.
     */
    override fun onUpdateSelection(
        oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int,
        candidatesStart: Int, candidatesEnd: Int
    ) {
        if (!windowHidden) {
            serviceController.apiManager.wrapper.api?.cursorSelectionChanged(newSelStart, newSelEnd)
        }
    }

    /**
     * Only a click that moved focus drops the temporary connection and restarts input.
     */
    override fun onViewClicked(focusChanged: Boolean) {
        if (focusChanged) {
            serviceController.provider.clearTemporaryInputConnection()
            serviceController.restartInput()
        }
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        windowHidden = true
    }

    override fun onWindowShown() {
        super.onWindowShown()
        windowHidden = false
    }

    /**
     * The sound flag is ignored; pressFeedback decides the feedback itself.
     */
    override fun playKey(sound: Boolean) {
        serviceController.feedbackManager.pressFeedback()
    }

    fun reloadConfiguration() {
        serviceController.reloadConfiguration()
    }

    override fun requestHide(flags: Int) {
        requestHideSelf(flags)
    }

    /**
     * Passes the field action, keyboard size, layout and full alpha mode to the controller, using
     * the enum ordinals for the action, layout and alpha mode.
     */
    override fun restartTypingSession() {
        serviceController.startTypingSession(inputState.fieldAction.ordinal,
            configuration.style.keyboardSize,
            keyboardLayoutFor(configuration.typing.isMinimal).ordinal,
            FLEnums.FLKeyboardAlpha.FLKeyboardAlpha_FULL.ordinal)
    }

    override fun sendKeyboardDownUpKeyEvents(keyEventCode: Int) {
        // Without a temporary connection, the platform's sendDownUpKeyEvents handles the key.
        val inputConnection = this.temporaryInputConnection ?: run {
            this.sendDownUpKeyEvents(keyEventCode)
            return
        }

        // The down and up events share one downTime, the up event takes a fresh event time, and
        // both are flagged as coming from the soft keyboard.
        val eventTime = SystemClock.uptimeMillis()
        inputConnection.sendKeyEvent(
            KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyEventCode, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
        inputConnection.sendKeyEvent(
            KeyEvent(eventTime, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyEventCode, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
    }

    override fun sendKeyboardKeyChar(primaryCode: Char) {
        sendKeyChar(primaryCode)
    }

    /**
     * Starts as true, so selection updates are ignored until onStartInputView or onWindowShown
     * runs.
     */
    var windowHidden = true

    companion object {

        /**
         * A one-element immutable list; canUseMicrophoneInCurrentApp checks membership against it.
         */
        private val APPS_NOT_ALLOWING_SPEECH_RECOGNITION =
            Collections.singletonList(ExternalApp.GOOGLE_SEARCH)
    }
}
