/*
 * Coordinates the keyboard's input view with its helper managers. It pushes configuration,
 * language and theme changes out to the keyboard, suggestions, extension, app and decoration
 * controllers, sizes the keyboard and its touchable region, and routes magic-key presses and
 * speech starts. applyConfiguration stores insets, magic actions and speech mode in fields that
 * updateDimensions, handleMagicAction and startSpeech read later. Several methods return early or
 * skip view work while inputView is null. dimensions is valid only after updateDimensions has run
 * once.
 */
package co.quavinia.syremex.core.keyboard

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.inputmethodservice.InputMethodService
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.ExtractedTextRequest
import keyboard.apps.AppsController
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.bus.events.ServiceEvent
import co.quavinia.syremex.core.common.extensions.set.get
import co.quavinia.syremex.core.speech.SpeechMode
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController
import co.quavinia.syremex.core.ui.KeyboardFontManager
import com.intentfilter.androidpermissions.PermissionManager
import res.DimenIds
import app.syremex.engine.SyremexServicesEngine
import app.input.GuidelineAnimator
import input.KeyPositions
import app.input.KeyboardInsetsDispatcher
import app.input.PanelSlideUpAnimation
import app.input.PermissionRequestCallback
import app.input.SystemBarsController
import app.input.ViewAnimator
import app.languages.LanguageController
import apps.InputMethod
import speech.SpeechImeManager
import suggestions.SuggestionsController
import app.themes.ThemeManager

/**
 * Holds no view of its own; inputView is attached from outside, and every view change goes through
 * its binding.
 */
class KeyboardController(
    val context: Context,
    val keyboardDecoration: SystemBarsController,
    val keyboardManager: KeyboardController2,
    val apiManager: SyremexServicesEngine,
    val extensionManager: TopBarExtensionController,
    val themeManager: ThemeManager,
    val languageManager: LanguageController,
    val suggestionsManager: SuggestionsController,
    val fontManager: KeyboardFontManager,
    val speechImeManager: SpeechImeManager,
    val eventBus: EventBus,
    val keyboardAppManager: AppsController,
) {

    /**
     * Assigned only by updateDimensions; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dimensions: KeyboardDimensions

    var insets: KeyboardInsets? = null
    /**
     * Only read within this class, where it is added to insets for the horizontal inset and
     * subtracted at the bottom of the touchable region.
     */
    var extraInsets: KeyboardInsets? = null
    /**
     * Short-press actions, matched against a key's label in handleMagicAction.
     */
    var magicActions: List<MagicAction>? = null
    /**
     * The single action used for a long press on the magic key.
     */
    var magicAction: MagicAction? = null
    var speechMode = SpeechMode.SystemIME

    var inputView: InputView? = null

    val keyboardListener = KeyboardInsetsDispatcher(this)

    /**
     * Registers two gesture-driven animations on the input view's gesture tracker: a slide-up of
     * the keyboard frame and a move of the top-bar guideline sized by the top-bar height
     * dimension. Does nothing when no input view is attached.
     */
    fun bindViewListeners() {
        val inputView = inputView ?: return
        with(inputView.gestureTracker) {
            animateView(
                view = inputView.binding.keyboardFrame,
                duration = ViewAnimator.ANIMATION_DURATION,
                animation = PanelSlideUpAnimation(this, inputView.binding.keyboardFrame)
            )
            animateView(
                view = inputView.binding.topBarGuide,
                duration = ViewAnimator.ANIMATION_DURATION,
                animation = GuidelineAnimator(
                    this,
                    inputView.binding.topBarGuide,
                    inputView.resources.getDimension(DimenIds.topBarHeight)
                )
            )
        }
    }

    /**
     * Makes only the keyboard's own rectangle touchable, so touches above topLocation reach the
     * app. For example, topLocation 800, root height 600 and an extra bottom inset of 48 give a
     * region from y 800 to 1352 across the root's full width. A missing binding or root gives zero
     * width and height.
     */
    fun updateTouchableRegion(outInsets: InputMethodService.Insets) {
        val inputView = inputView ?: return
        val topLocation = inputView.topLocation
        outInsets.visibleTopInsets = topLocation
        outInsets.contentTopInsets = topLocation
        outInsets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_REGION
        val touchableRegion = outInsets.touchableRegion
        val width = inputView.binding?.keyboardRoot?.width ?: 0
        val height = inputView.binding?.keyboardRoot?.height ?: 0
        val bottom = topLocation + height - (extraInsets?.bottom ?: 0)
        touchableRegion.set(0, topLocation, width, bottom)
    }

    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Replaces the panel container's content with view, unless the default app is active and force
     * is false.
     */
    fun showInFrame(view: View, force: Boolean) {
        if (force || !keyboardAppManager.isDefaultAppActive) {
            inputView?.binding?.panelContainer?.apply {
                removeAllViews()
                addView(view)
                visibility = View.VISIBLE
            }
            // The previous listener is removed before a new one is added, so repeated calls leave
            // only one listener registered.
            inputView?.binding?.panelContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(
                layoutListener
            )
            // Grows the shown view to the panel height view's height whenever it is shorter. It
            // never shrinks a taller view.
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                inputView?.binding?.panelHeightView?.height?.let { height ->
                    if (view.height < height) {
                        view.layoutParams.height = height
                        view.requestLayout()
                    }
                }
            }
            inputView?.binding?.panelContainer?.viewTreeObserver?.addOnGlobalLayoutListener(
                layoutListener
            )
        }
    }

    /**
     * Same guard as showInFrame; it also removes the height listener so it stops resizing a view
     * that is no longer shown.
     */
    fun hideInFrame(force: Boolean) {
        if (force || !keyboardAppManager.isDefaultAppActive) {
            inputView?.binding?.panelContainer?.apply {
                removeAllViews()
                visibility = View.GONE
            }?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Fields are stored first because updateDimensions, called below, reads insets. The speech
     * mode stored here is what startSpeech reads.
     */
    fun applyConfiguration(configuration: KeyboardConfiguration) {
        insets = configuration.style.keyboardInsets
        magicActions = configuration.typing.customMagicActions
        magicAction = configuration.typing.customMagicAction
        speechMode = configuration.features.speechMode
        if (inputView != null) {
            inputView?.applyInsets(
                extraInsets,
                insets,
            )
        }
        updateDimensions(configuration)
        fontManager.onConfigurationChanged(configuration)
        keyboardManager.applyConfiguration(configuration)
        // The suggestions panel's enabled state and visibility both follow useWordSuggestions:
        // false hides it with GONE.
        suggestionsManager.hasPendingFetch = configuration.useWordSuggestions
        suggestionsManager.suggestionsPanel?.isEnabled = configuration.useWordSuggestions
        suggestionsManager.suggestionsPanel?.visibility =
            if (suggestionsManager.hasPendingFetch) View.VISIBLE else View.GONE

        // Handle watermark drawable
        val showWatermark = configuration.watermark.enabled
        // When the configuration has no image, the decoration's current icon is kept rather than
        // cleared.
        val watermarkDrawable = configuration.watermark.image ?: keyboardDecoration.backgroundController.icon
        keyboardDecoration.backgroundController.visible = showWatermark
        keyboardDecoration.backgroundController.icon = watermarkDrawable

        inputView?.binding?.watermarkView?.apply {
            setImageDrawable(if (showWatermark) watermarkDrawable else null)
            visibility = if (showWatermark) View.VISIBLE else View.GONE
        }

        // App configuration is pushed only once a view is attached, unlike the other managers
        // above.
        if (inputView != null) {
            keyboardAppManager.applyConfiguration(configuration)
        }
    }

    /**
     * Order matters: extension items and held keys are cleared and animations re-bound before the
     * panel gets the new locales. The switch to the engine's active keyboard comes last, after
     * swipe typing is set.
     */
    fun applyLanguages(configuration: KeyboardConfiguration, languages: Set<String>) {
        extensionManager.clearVisibleItems()
        bindViewListeners()
        with(keyboardManager) {
            keyboardPanel?.clearHold()
            speechManager.applyConfiguration(configuration)
            keyboardPanel?.setLanguages(
                configuration.currentLocale,
                languages,
                configuration.language.orderMode
            )
            swipeTyping = configuration.typing.swipeTyping
            switchKeyboard(apiManager.getActiveKeyboardId())
        }
    }

    /**
     * Fans the theme out to every themed component, then publishes CurrentThemeChanged so
     * listeners see it only after the views have been updated.
     */
    fun applyTheme(theme: KeyboardTheme) {
        with(keyboardManager) {
            keyboardPanel?.applyTheme(theme)
            trackPadManager.trackPadPanel?.apply {
                selectedColor = theme.background
                normalColor = theme.keyLetters
                circlePaint.color = theme.trackPadCursor
                val background = theme.background
                // Theme background at a fixed alpha of 80
                setBackgroundColor(
                    Color.argb(
                        80,
                        (background shr 16) and 0xFF,
                        (background shr 8) and 0xFF,
                        background and 0xFF
                    )
                )
                postInvalidate()
            }
            // The emoji manager is themed only if it has been initialized.
            if (emojiInitialized) {
                emojiManager.applyTheme(theme)
            }
            speechManager.speechPanel?.applyTheme(theme)
        }

        with(extensionManager) {
            predictionBridge?.let { bridge ->
                if (bridge.initialized) {
                    bridge.strategy.onThemeChanged(theme)
                }
            }
            appsBar?.applyTheme(theme)
            keyboardPanel?.applyTheme(theme)
            rootContainer?.setBackgroundColor(theme.background)
        }

        suggestionsManager.suggestionsPanel?.apply {
            // Alpha is set after color because Paint.setColor also overwrites alpha. The alpha
            // byte is scaled by alphaFactor: 0xCC (204) with a factor of 0.5 gives 102.
            textPaint.color = theme.suggestionLetters
            textPaint.alpha = (((theme.suggestionLetters shr 24) and 0xFF) * alphaFactor).toInt()
            iconPaint.color = theme.suggestionLetters
            iconPaint.alpha = (((theme.suggestionLetters shr 24) and 0xFF) * alphaFactor).toInt()
            selectedTextPaint.color = theme.suggestionSelectedLetters
            selectedTextPaint.alpha =
                (((theme.suggestionSelectedLetters shr 24) and 0xFF) * alphaFactor).toInt()
            selectedIconPaint.color = theme.suggestionSelectedLetters
            selectedIconPaint.alpha =
                (((theme.suggestionSelectedLetters shr 24) and 0xFF) * alphaFactor).toInt()
            // The unscaled alpha bytes are kept separately from the scaled paint alphas.
            primaryAlpha = ((theme.suggestionLetters shr 24) and 0xFF)
            secondaryAlpha =
                ((theme.suggestionSelectedLetters shr 24) and 0xFF)
            val suggestionBackground = theme.suggestionBackground
            // A null suggestion background leaves backgroundPaint's previous color, but
            // highlightColor is still set to null.
            if (suggestionBackground != null) {
                backgroundPaint.color = suggestionBackground
            }
            highlightColor = suggestionBackground
            postInvalidate()
        }

        // Handle Apps Manager
        keyboardAppManager.applyTheme(theme)
        keyboardDecoration.applyTheme(inputView, theme)
        eventBus.service.publish(ServiceEvent.CurrentThemeChanged(theme))
    }

    /**
     * Does nothing when no registered app has this id.
     */
    fun launchApp(appId: String) {
        val app = keyboardAppManager.apps.firstOrNull { it.appId == appId }
        if (app != null) {
            keyboardAppManager.openApp(app, InputMethod.AppId(appId), app.defaultMode)
        }
    }

    /**
     * Resolves the pressed label to an action text, then dispatches on it. Returns true if a
     * callback ran or a known action fired, and false for an unrecognised label.
     */
    fun handleMagicAction(
        originalLabel: String,
        longPress: Boolean,
        touch: PressPosition?
    ): Boolean {
        var buttonText = originalLabel
        // On a short press, a custom action whose label matches runs its callback and ends
        // handling. Otherwise a matching default action swaps in its icon text.
        if (!longPress) {
            magicActions?.let {
                it.filterIsInstance<MagicAction.CustomAction>()
                    .firstOrNull { action -> action.iconLabel == buttonText }.let { customAction ->
                        if (customAction != null) {
                            customAction.callback.invoke()
                            return true
                        }
                    }
            }
            magicActions?.let {
                it.filterIsInstance<MagicAction.DefaultAction>()
                    .firstOrNull { action -> action.iconLabel == buttonText }?.let { action ->
                        buttonText = action.icon.text
                    }
            }
        } else {
            (magicAction as? MagicAction.CustomAction)?.let { action ->
                action.callback.invoke()
                return true
            }
            (magicAction as? MagicAction.DefaultAction)?.let { action ->
                buttonText = action.icon.text
            }
        }
        // The comma is recognised by its icon text or the literal character.
        if (buttonText == Icon.COMMA.text || buttonText == ",") {
            if (touch != null) {
                // With a touch position, the comma goes through apiManager. Without one, it goes
                // straight to the engine and is skipped if syremexApi is null.
                apiManager.sendCharacter(",", touch)
            } else {
                apiManager.wrapper.syremexApi?.sendCharacter(",")
            }
        } else if (buttonText == Icon.EMOJI_SETTINGS.text || buttonText == Icon.EMOJI.text) {
            keyboardManager.toggleEmojiPanel()
        } else if (buttonText == Icon.GLOBE.text) {
            with(languageManager) {
                val locales = installedLocales
                val size = locales.size
                // With no installed locale there is nothing to switch to, and % 0 would throw.
                val newLocale = if (size == 0) null else
                    installedLocales.get((installedLocales.indexOf(currentLanguage) + size + 1) % installedLocales.size)
                val newLanguage = keyboardController.run {
                    configuration.language.userLanguages.firstOrNull { it.locale == newLocale }
                }
                // Nothing is switched when the next locale has no matching user language.
                if (newLanguage != null) {
                    keyboardController.switchLanguage(newLanguage)
                }
            }
        } else if (buttonText == Icon.SETTINGS.text) {
            KeyboardHelper.showSettings()
        } else if (buttonText == Icon.AC_OFF.text || buttonText == Icon.AC_TOGGLE.text) {
            KeyboardHelper.toggleAutoCorrection()
        } else if (buttonText == Icon.MIC_ON.text) {
            startSpeech()
        } else if (buttonText == Icon.DROP_DOWN.text) {
            KeyboardHelper.hideKeyboard()
        } else if (buttonText == Icon.SETTINGS.text) {
            KeyboardHelper.showSettings()
        } else {
            return false
        }
        // The emoji tap is reported only for the plain emoji icon with a touch position, not for
        // emoji settings.
        if (touch != null && buttonText == Icon.EMOJI.text) {
            apiManager.sendTapAction("emoji", 7, touch)
        }
        return true
    }

    /**
     * Java callers see this accessor as dimensionsOrThrow.
     */
    @JvmName("dimensionsOrThrow")
    fun getDimensions(): KeyboardDimensions {
        return dimensions
    }

    /**
     * Row count comes from the manager's keyboard id, or from the engine's active keyboard when
     * that id is null. It is 0 if the engine is unavailable. Horizontal insets are summed: 12 and
     * 8 give 20.
     */
    internal fun updateDimensions(configuration: KeyboardConfiguration) {
        val size = configuration.style.keyboardSize
        val kbdId = keyboardManager.keyboardId
        val rows = if (kbdId != null) {
            apiManager.wrapper.syremexApi?.getRowCount(kbdId.ordinal) ?: 0
        } else {
            val activeId = apiManager.wrapper.syremexApi?.activeKeyboardID ?: 0
            apiManager.wrapper.syremexApi?.getRowCount(activeId) ?: 0
        }
        val forceKeyboardInsets =
            (insets?.horizontalInset ?: 0) + (extraInsets?.horizontalInset ?: 0)
        dimensions = KeyboardDimensions(
            context,
            size,
            rows,
            forceKeyboardInsets,
            configuration.style.keyboardFontRatio
        )
        // The engine and the keyboard manager both receive the same freshly built dimensions.
        val dim = getDimensions()
        apiManager.wrapper.syremexApi?.setPlatformKeyboardSize(
            dim.keyboardWidth,
            dim.keyboardHeight
        )
        keyboardManager.keyboardDimensions = getDimensions()
        keyboardManager.apply {
            // Keys and key positions are reloaded only when a keyboard panel exists.
            keyboardPanel?.let { panel ->
                val keys = apiManager.getKeyboardButtons(keyboardId.ordinal)
                keyboardLayout = KeyPositions(keys)
                panel.setKeys(keys)
            }
            keyboardPanel?.setKeyboardHeight(keyboardDimensions?.keyboardHeight?.toInt() ?: 0)
        }
        // Published after keys and height are set, so subscribers see the new layout.
        keyboardManager.publishLayoutChanged()
    }

    /**
     * Asks the input connection for at most one character of extracted text to read the selection.
     * Returns true and sends a raw DEL when the selection is collapsed at offset 0. Returns false
     * for any other selection, and null when there is no connection or no extracted text. The
     * BACKSPACE event is published in every case.
     */
    fun deleteCharacter(): Boolean? {
        val request = ExtractedTextRequest()
        request.hintMaxChars = 1
        val extractedText =
            KeyboardHelper.getInputConnection()?.getExtractedText(request, 0)
        eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.BACKSPACE))
        extractedText?.run {
            val shouldSendBackspace = selectionStart == 0 && selectionEnd == 0
            if (shouldSendBackspace) {
                sendBackspace()
            }
            return shouldSendBackspace
        }
        return null
    }

    /**
     * Only the Recognizer and SystemIME modes do anything. The MICROPHONE event is published in
     * every mode, even when permission is missing.
     */
    fun startSpeech() {
        when (speechMode) {
            SpeechMode.Recognizer -> {
                val permission = Manifest.permission.RECORD_AUDIO
                // Check for permission. If granted, start the STT, otherwise make a permission request
                if (context.checkCallingOrSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    with(keyboardManager) {
                        // Emoji-related views are made invisible so the speech panel can animate
                        // in over them.
                        InputViewController.setVisibility(emojiHideViews, View.INVISIBLE)
                        speechManager.let { manager ->
                            manager.speechPanel?.let {
                                it.animateIn()
                                manager.speechPanel?.let { panel ->
                                    manager.setListening(true)
                                    manager.recognizer.startListening(manager.context, manager.listener)
                                    panel.restoreButton()
                                }
                            }
                        }
                        keyboardManager.eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.SHOW_STT))
                    }
                } else {
                    // Only a permission request is made here; listening is not started in this
                    // branch.
                    PermissionManager.getInstance(context)
                        .checkPermissions(listOf(permission), PermissionRequestCallback())
                }
            }

            SpeechMode.SystemIME -> {
                with(speechImeManager) {
                    // System voice input starts only with pending text and the manager enabled.
                    pendingText?.let { text ->
                        if (isEnabled) {
                            voiceInputController?.trigger?.startVoiceInput(text)
                        }
                    }
                }
            }

            else -> {}
        }
        eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.MICROPHONE))
    }

    companion object {
        /**
         * Sends a DEL key down/up pair without going through the extracted-text check in
         * deleteCharacter.
         */
        fun sendBackspace() {
            KeyboardHelper.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
        }
    }
}
