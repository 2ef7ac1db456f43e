package co.quavinia.syremex.core.keyboard

import gestures.GestureEvent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputConnection
import androidx.annotation.Keep
import app.input.SendCharacterAction
import app.color.ColorUtils
import app.themes.ThemeManager
import co.quavinia.syremex.core.api.InputFlags
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.bus.events.ConfigurationEvent
import co.quavinia.syremex.core.bus.events.ServiceEvent
import co.quavinia.syremex.core.themes.KeyboardTheme
import co.quavinia.syremex.core.themes.ThemesHelper
import co.quavinia.syremex.services.activations.models.ActivationStatus
import com.syntellia.syremex.api.FLEnums.FLFieldAction
import com.syntellia.syremex.api.Shortcut
import java.io.IOException

@Suppress("unused")
@Keep
object KeyboardHelper {

    /**
     * This is read from AppListener.instance on every access. Each method below does nothing, or
     * returns its default, while no instance exists.
     */
    internal val controller: AppListener?
        get() = AppListener.instance

    /**
     * Inserts word shortcuts
     */
    @JvmStatic
    fun addWordShortcuts(cuts: Array<Pair<String, String>>) {
        controller?.apply {
            // The first element of each pair becomes the first Shortcut argument, and the second
            // becomes the second.
            apiManager.wrapper.api?.addWordShortcuts(cuts.map { Shortcut(it.first, it.second) }
                    .toTypedArray())
        }
    }

    /**
     * Allows you to remove a text value from the application
     * @param length Amount of text that will be removed
     */
    @JvmStatic
    fun backspace(length: Float) = controller?.apiManager?.wrapper?.api?.backspace(length)

    /**
     * Gets the current foreground package name
     * @return The issuing package name
     */
    @JvmStatic
    fun currentPackageName(): String? {
        // This is null when there is no controller or provider.
        return controller?.provider?.currentPackageName
    }

    /**
     * Informs if keyboard language uses capitalization
     * @return True if the check is successful
     */
    @JvmStatic
    @Throws(IOException::class)
    fun doesLangUseCaps(): Boolean {
        // This returns false when there is no controller. The @Throws annotation only declares
        // IOException to Java callers.
        return controller?.apiManager?.wrapper?.api?.doesLangUseCaps() ?: false
    }

    /**
     * Determines if the editor has composing characters
     * @return True, if the editor allows composing.
     */
    @JvmStatic
    fun getAllowComposing(): Boolean {
        // Composing is reported as allowed when there is no controller or input state.
        return controller?.provider?.inputState?.predictionsEnabled ?: true
    }

    /**
     * Gets the auto caps box state
     * @return True if the auto caps box is enabled. True by default.
     */
    @JvmStatic
    fun getAutoCapsBox(): Boolean {
        // This is true when there is no controller, matching the documented default.
        return controller?.getCapabilityConfiguration()?.typing?.autoCapsBox ?: true
    }

    /**
     * Gets the auto correction state
     * @return True if auto correction is enabled. True by default.
     */
    @JvmStatic
    fun getAutoCorrect(): Boolean {
        return controller?.getCapabilityConfiguration()?.typing?.autoCorrect ?: true
    }

    /**
     * Determines if the input is currently being auto corrected
     * @return True if the InputState is auto correcting
     */
    @JvmStatic
    fun getAutoCorrecting(): Boolean {
        // This is false when there is no controller or input state.
        return controller?.provider?.inputState?.suggestionsEnabled ?: false
    }

    /**
     * Helper method for getting current theme background color
     * @return Current background theme color
     */
    @get:JvmStatic
    @get:Deprecated("")
    val backgroundColor: Int
        get() = ThemesHelper.currentTheme?.background ?: Color.BLACK

    /**
     * Gets the bold typeface from Syremex or system default as fallback
     * @return Bold typeface
     */
    @JvmStatic
    fun getBoldTypeface(): Typeface = controller?.fontManager?.boldTypeface ?: Typeface.DEFAULT

    /**
     * Gets the candy bar padding
     * @return Candy bar padding
     */
    @JvmStatic
    fun getCandyBarPadding(): Float {
        // This is 0f when there is no controller or dimensions, so callers that divide by it need
        // to check for zero.
        return controller?.keyboardController?.getDimensions()?.candyBarPadding ?: 0f
    }

    /**
     * Gets the content bar size
     * @return Content bar size
     */
    @JvmStatic
    fun getContentBarSize(): Float {
        return controller?.keyboardController?.getDimensions()?.contentBarSize ?: 0f
    }

    /**
     * Gets the content bar size for medium keyboard
     * @return Content bar size for medium keyboard
     */
    @JvmStatic
    fun getContentBarSizeMedium(): Float {
        return controller?.keyboardController?.getDimensions()?.contentBarSizeMedium ?: 0f
    }

    /**
     * Gets the default theme key
     * @return Default theme key
     */
    @JvmStatic
    fun getDefaultTheme(): String = "Fresh"

    /**
     * Determines the current enter field action
     * @return The current enter field action
     */
    @JvmStatic
    fun getEnterAction(): FLFieldAction {
        // FLFieldAction_NONE is returned when there is no controller.
        return controller?.fieldAction ?: FLFieldAction.FLFieldAction_NONE
    }

    /**
     * Gets the extension bar size
     * @return Extension bar size
     */
    @JvmStatic
    fun getExtensionBarSize(): Float {
        return controller?.keyboardController?.getDimensions()?.extensionBarSize ?: 0f
    }

    /**
     * Gets the optimal size of the indicator of the extensions
     * @return The size of the indicator of the extensions
     */
    @JvmStatic
    fun getExtensionPagerIndicatorSize(): Float {
        return controller?.keyboardController?.getDimensions()?.extensionPagerIndicatorSize ?: 0f
    }

    /**
     * Gets the gradient of the tiles
     * @return Always an empty array
     */
    @get:JvmStatic
    @get:Deprecated("")
    val gradient: IntArray
        get() = IntArray(0)

    /**
     * Gets the hint typeface size
     * @return Hint typeface size
     */
    @JvmStatic
    fun getHintFontSize(): Float {
        return controller?.keyboardController?.getDimensions()?.hintFontSize ?: 0f
    }

    /**
     * Gets the symbols typeface from Syremex or system default as fallback
     * @return System default symbols typeface as fallback
     */
    @JvmStatic
    fun getIconsTypeface(): Typeface = controller?.fontManager?.iconsTypeface ?: Typeface.DEFAULT

    /**
     * Gets the image
     * @return Always null
     */
    @get:JvmStatic
    @get:Deprecated("")
    val image: Bitmap?
        get() = null

    /**
     * Gets the height of the image container
     * @return Height of the image container
     */
    @JvmStatic
    fun getImageContainerHeight(): Int {
        // A view reports a height of 0 before layout, and 0 is also returned when any link in the
        // chain is null.
        return controller?.keyboardController?.inputView?.binding?.imageContainer?.height ?: 0
    }

    /**
     * Gets the input connection from the provider
     * @return The issuing input connection
     */
    @JvmStatic
    fun getInputConnection(): InputConnection? {
        return controller?.provider?.inputConnection
    }

    /**
     * Gets the input field variation
     * @return Variation of the current input field
     */
    @JvmStatic
    fun getInputFieldVariation(): Int = controller?.keyboardWidth ?: 0

    /**
     * Gets the height of the keyboard
     * @return Height of the keyboard
     */
    @JvmStatic
    fun getKeyboardHeight(): Float {
        // This is 0f without a controller or dimensions, as with the other sizes here.
        return controller?.keyboardController?.getDimensions()?.keyboardHeight ?: 0f
    }

    /**
     * Gets the keyboard size
     * @return The keyboard size
     */
    @JvmStatic
    fun getKeyboardSize(): KeyboardSize? {
        return controller?.getCapabilityConfiguration()?.style?.keyboardSize
    }

    /**
     * Gets the Syremex or the system default typeface to be used on the keyboard
     * @return System default typeface as fallback
     */
    @JvmStatic
    fun getKeyboardTypeface(): Typeface {
        return controller?.fontManager?.keyboardTypeface ?: Typeface.DEFAULT
    }

    /**
     * Gets the width of the keyboard
     * @return Width of the keyboard
     */
    @JvmStatic
    fun getKeyboardWidth(): Float {
        return controller?.keyboardController?.getDimensions()?.keyboardWidth ?: 0f
    }

    /**
     * Gets the color of the letters
     * @return Color of the letters
     */
    @get:JvmStatic
    @get:Deprecated("")
    val lettersColor: Int
        get() = ThemesHelper.currentTheme?.keyLetters ?: Color.BLACK

    /**
     * Gets the current locale
     * @return The current locale
     */
    @JvmStatic
    fun getLocale(): String {
        // "en-US" is returned when there is no controller or no current language.
        return controller?.getCapabilityConfiguration()?.language?.current?.locale ?: "en-US"
    }

    /**
     * Gets the action of the magic button
     * @return The current magic action set for the magic button
     */
    @JvmStatic
    fun getMagicButtonAction(): MagicAction {
        // The fallback order is the custom magic action, then a default action with the configured
        // icon. The emoji default is reached only when there is no controller, because the let
        // block never yields null.
        return controller?.getCapabilityConfiguration()?.typing?.customMagicAction
            ?: controller?.let {
                MagicAction.DefaultAction(
                    it.getCapabilityConfiguration().typing.magicButtonIcon
                )
            } ?: MagicAction.DefaultAction(Icon.EMOJI)
    }

    /**
     * Gets the magic button typeface from Syremex or system default as fallback
     * @return System default typeface as fallback
     */
    @JvmStatic
    fun getMagicButtonTypeface(): Typeface {
        return controller?.fontManager?.magicButtonTypeface ?: Typeface.DEFAULT
    }

    /**
     * Gets the maximum font size for the keyboard
     * @return Maximum font size for the keyboard
     */
    @JvmStatic
    fun getMaxFontSize(): Float {
        return controller?.keyboardController?.getDimensions()?.maxFontSize ?: 0f
    }

    /**
     * Gets the maximum font size for the keyboard for medium keyboard
     * @return Maximum font size for medium keyboard
     */
    @JvmStatic
    fun getMaxFontSizeMedium(): Float {
        return controller?.keyboardController?.getDimensions()?.maxFontSizeMedium ?: 0f
    }

    /**
     * Observes the maximum pop size to be responsive to the keyboard size.
     * @return Max pop size
     */
    @JvmStatic
    fun getMaxPopSize(): Float {
        return controller?.keyboardController?.getDimensions()?.maxPopSize ?: 0f
    }

    /**
     * Gets the maximum row size
     * @return Maximum row size
     */
    @JvmStatic
    fun getMaxRowSize(): Float {
        return controller?.keyboardController?.getDimensions()?.maxRowSize ?: 0f
    }

    /**
     * Gets the mid font size for the keyboard
     * @return Middle font size for the keyboard
     */
    @JvmStatic
    fun getMidFontSize(): Float {
        return controller?.keyboardController?.getDimensions()?.midFontSize ?: 0f
    }

    /**
     * Gets the minimum font size for the keyboard
     * @return Minimum font size for the keyboard
     */
    @JvmStatic
    fun getMinFontSize(): Float {
        return controller?.keyboardController?.getDimensions()?.minFontSize ?: 0f
    }

    /**
     * Gets the minimum font size for the keyboard for medium keyboard
     * @return Minimum font size for the keyboard for medium keyboard
     */
    @JvmStatic
    fun getMinFontSizeMedium(): Float {
        return controller?.keyboardController?.getDimensions()?.minFontSizeMedium ?: 0f
    }

    /**
     * Observes the minimum pop size to be responsive to the keyboard size.
     * @return Min pop size
     */
    @JvmStatic
    fun getMinPopSize(): Float {
        return controller?.keyboardController?.getDimensions()?.minPopSize ?: 0f
    }

    /**
     * Gets the number mode state from the provider
     * @return True if input is in number mode
     */
    @JvmStatic
    fun getNumberMode(): Boolean {
        return controller?.provider?.inputState?.numericField ?: false
    }

    /**
     * Gets the regular typeface from Syremex or system default as fallback
     * @return System default regular typeface as fallback
     */
    @JvmStatic
    fun getRegularTypeface(): Typeface = controller?.fontManager?.regularTypeface ?: Typeface.DEFAULT

    /**
     * Gets the row size
     * @return Row size
     */
    @JvmStatic
    fun getRowSize(): Float {
        return controller?.keyboardController?.getDimensions()?.rowSize ?: 0f
    }

    /**
     * Gets the smart punctuation state
     * @return True if smart punctuation is turned on
     */
    @JvmStatic
    fun getSmartPunctuation(): Boolean {
        // This is false when there is no controller.
        return controller?.getCapabilityConfiguration()?.typing?.smartPunctuation ?: false
    }

    /**
     * Gets the tiny font typeface size
     * @return Tiny font typeface size
     */
    @JvmStatic
    fun getTinyFontSize(): Float {
        return controller?.keyboardController?.getDimensions()?.tinyFontSize ?: 0f
    }

    /**
     * Gets the top bar height
     * @return Height of the top bar of the keyboard
     */
    @JvmStatic
    fun getTopBarHeight(): Int {
        // This is 0 before layout, or when there is no controller, input view or binding.
        return controller?.keyboardController?.inputView?.binding?.topBar?.height ?: 0
    }

    /**
     * Checks if keyboard is running
     * @return True if in Syremex input view
     */
    @JvmStatic
    fun isActive(): Boolean = controller != null

    /**
     * Checks if the current locale is Japanese
     * @return True if the current locale is Japanese
     */
    @JvmStatic
    fun isJapaneseLocale(): Boolean = controller?.getCapabilityConfiguration()?.isJapaneseLocale() ?: false

    /**
     * Gets the mic availability
     * @return True if the microphone is available
     */
    @JvmStatic
    fun isMicEnabled(): Boolean {
        // The microphone counts as unavailable when there is no controller.
        return controller?.isSpeechAvailable() ?: false
    }

    /**
     * On magic button click
     * @param label Label of the magic action
     * @param isButton True if the action comes from the magic button
     * @param pressPosition Position of the press, if any
     */
    fun onMagicAction(label: String, isButton: Boolean, pressPosition: PressPosition? = null) =
            controller?.keyboardController?.handleMagicAction(label, isButton, pressPosition)

    /**
     * Reload Keyboard configuration
     */
    @JvmStatic
    @Keep
    fun reloadConfiguration() {
        controller?.reloadConfiguration()
    }

    /**
     * Reloads both keyboard themes and user themes
     */
    @JvmStatic
    fun reloadThemes() {
        controller?.apply {
            themeManager.apply {
                // User themes are added after the built-in ones, so a user theme with the same key
                // replaces the built-in entry. A file that loads as null adds nothing, and if both
                // are null the cache ends up empty.
                themesParser.themeCache = (themesParser.loadThemes("themes.json")
                        ?: emptyMap()).plus(themesParser.loadThemes("UserThemes/userThemes.json")
                        ?: emptyMap())

                // The current theme is reloaded from the new cache only when neither forced theme
                // is set. Otherwise the forced pair stays in effect and nothing is reloaded.
                forcedThemes.let {
                    if (it.first == null && it.second == null) {
                        loadTheme(currentTheme.key)
                    }
                }
            }
        }
    }

    /**
     * Removes word shortcuts
     */
    @JvmStatic
    fun removeWordShortcuts(cuts: Array<Pair<String, String>>) {
        // Pairs are mapped exactly as when adding, so a removal only matches if it is built from
        // the same first and second values.
        controller?.apply {
            apiManager.wrapper.api?.removeWordShortcuts(cuts.map { Shortcut(it.first, it.second) }
                    .toTypedArray())
        }
    }

    /**
     * Sends a character to the editor
     * @param character The text to send to the editor
     * @param event A GestureEvent with the data about the gesture
     */
    @JvmStatic
    fun sendCharacter(character: String, event: GestureEvent) = controller?.let {
        // The character goes through the input validator along with the gesture position and
        // duration. The action that finally sends it carries this controller and the same
        // character.
        it.inputValidatorManager.dispatchLabel(character, event.downTime, event.eventTime, SendCharacterAction(it, character))
    }

    /**
     * Allows the key event object for the given key code to be generated proactively and delivered correctly
     * @param keyEventCode Key event constant
     */
    @JvmStatic
    fun sendDownUpKeyEvents(keyEventCode: Int) =
            controller?.provider?.sendKeyboardDownUpKeyEvents(keyEventCode)

    /**
     * Allows you to generate the key event object of the action of pressing a key code, and delivers it correctly
     * @param c Character to send
     */
    @JvmStatic
    fun sendKeyChar(c: Char) = controller?.provider?.sendKeyboardKeyChar(c)

    /**
     * Enables the microphone
     * @param enabled Enable or disable the microphone
     */
    @JvmStatic
    fun setMicEnabled(enabled: Boolean) = controller?.apiManager?.setMicEnabled(enabled)

    /**
     * Allows the developer to specify a new dictionary for the engine
     * @param words List of words that will be used on the dictionary
     */
    @JvmStatic
    fun setUserWords(words: List<String>) {
        controller?.setUserWords(words)
    }

    /**
     * Informs about the activation status of the SDK keys
     * @return The current activation status, invalid by default
     */
    fun activationStatus() = controller?.activationsController?.activationsManager?.getActivationStatus()
            ?: ActivationStatus.Invalid

    /**
     * Determines if the editor allows text swipe
     * @return True if the InputState allows swipe. True by default.
     */
    fun getAllowSwipe(): Boolean {
        // Swipe is reported as allowed when there is no controller or input state.
        return controller?.provider?.inputState?.suggestionsAllowed ?: true
    }

    /**
     * Helper method for getting extracted text
     * @return The extract text, if it was created earlier
     */
    internal val extractedText: ExtractedText?
        get() = controller?.getExtractedText()

    /**
     * Helper method for getting keyboard area in screen coordinates
     * @return The keyboard area, if it was created earlier
     */
    fun getKeyboardScreenRect(): Rect? {
        // This returns null when there is no controller, input view, binding or keyboard view.
        return controller?.keyboardController?.inputView?.binding?.keyboardView?.let { view ->
            val location = IntArray(2)
            // getLocationOnScreen fills the array with the view's x and y on screen.
            view.getLocationOnScreen(location)
            val point = Point(location[0], location[1])
            // For a view at (0, 1200) that is 1080 wide and 700 high, the result is Rect(0, 1200,
            // 1080, 1900).
            Rect(point.x, point.y, point.x + view.width, point.y + view.height)
        }
    }

    /**
     * Requests to hide the keyboard
     */
    fun hideKeyboard() {
        controller?.provider?.requestHide(0)
    }

    /**
     * Hides the settings view
     */
    @Keep
    fun hideSettings() {
        // The settings view is hidden before the extension view is hidden.
        controller?.apply {
            keyboardController.keyboardAppManager.closeActiveApp()
            hideExtensionView(false)
        }
    }

    /**
     * Reports if the current app is Syremex
     * @return True if the currently app is Syremex
     */
    internal fun isInApp(): Boolean = controller?.isService ?: false

    /**
     * Simulates the user playing a key
     */
    fun playKeyPress() {
        controller?.provider?.playKey(true)
    }

    /*
     * Resets the inline bar or pred window
     */
    @Keep
    fun resetPredictions() {
        controller?.extensionManager?.clearVisibleItems()
    }

    /**
     * Selects all the text
     */
    @Deprecated("")
    fun selectAll() {
        controller?.selectAll()
    }

    /**
     * Toggles or sets minimal mode
     * @param isMinimalMode True if minimal mode should be enabled, false otherwise.
     */
    fun setMinimalMode(isMinimalMode: Boolean) {
        controller?.apply {
            // The method does nothing when the requested mode already matches, so repeated calls
            // do not reconfigure the keyboard.
            if (isMinimalMode != configuration.typing.isMinimal) {
                configuration = configuration.copy(
                    typing = configuration.typing.copy(
                        isMinimal = isMinimalMode
                    )
                )

                // The API manager gets the configuration and the current dimensions before
                // applyConfiguration runs. Keep this order when changing either call.
                apiManager.updateConfiguration(getCapabilityConfiguration(), keyboardController.getDimensions())
                applyConfiguration()
            }
        }
    }

    /**
     * Attempts to set the cursor to a given new position
     */
    @Deprecated("")
    internal fun setSelection(start: Int, end: Int) = controller?.setSelection(start, end)

    /**
     * Shows the settings view
     */
    fun showSettings() {
        controller?.apply {
            // Settings open only when the provider returns an app id. Otherwise the call does
            // nothing.
            provider.settingsAppId?.let { keyboardController.launchApp(it) }
        }
    }

    /**
     * Toggles auto correction
     */
    fun toggleAutoCorrection() {
        controller?.apply {
            // The new value is computed before configuration is replaced, so it is the opposite of
            // the setting as it was on entry.
            val enabled = !getCapabilityConfiguration().typing.autoCorrect
            configuration = configuration.copy(
                typing = configuration.typing.copy(
                    autoCorrect = enabled
                )
            )

            // Input is restarted, then the keyboard controller applies the configuration, then
            // listeners are told the new value. The published flag equals the value written above.
            restartInput()
            keyboardController.applyConfiguration(getCapabilityConfiguration())
            eventBus.configuration.publish(ConfigurationEvent.AutoCorrectionChanged(enabled))
        }
    }

    /**
     * Updates input flags
     * @param inputFlags Set of new flags to be applied
     */
    @Deprecated("")
    fun updateInputFlags(inputFlags: InputFlags) {
        // All flags are skipped when there is no controller, manager or api.
        controller?.apiManager?.wrapper?.apply {
            api?.apply {
                // The typing session is ended before the new field settings are applied.
                endTypingSession()
                // Enum ordinals are passed as plain ints, so reordering the constants of these
                // enums changes the values sent.
                setTextFieldType(inputFlags.textFieldType.ordinal)
                setPunctuationSpaceMode(inputFlags.punctuationSpaceMode.ordinal)
                setCorrectionMode(inputFlags.correctionMode.ordinal)
                setFieldAction(inputFlags.fieldAction.ordinal)
                setCapitalizationMode(inputFlags.capitalizationMode.ordinal)
                // Data collection is switched off on every call, whatever the flags contain.
                setIsCollectingData(false)
            }
        }
    }

    /**
     * Publishes the current theme on the service event bus
     */
    fun updateThemeBackground() {
        controller?.apply {
            eventBus.service.publish(ServiceEvent.CurrentThemeUpdated(themeManager.currentTheme))
        }
    }

    /**
     * Creates a new theme starting from a given background color
     * @param color Background color of theme to be created
     */
    fun updateThemeWithBackgroundColor(color: Int) {
        controller?.apply {
            themeManager.apply {
                val isLightColor = ColorUtils.isLightColor(color)
                // The key letter color comes from the theme manager's fallbacks and not from the
                // given color. A light background takes the dark fallback, and a dark one takes
                // the light fallback.
                val colorKeys = if (isLightColor) ThemeManager.fallbackDarkColor else ThemeManager.fallbackLightColor
                // The multiplier is 1.2 for a light background and 0.8 for a dark one. It is
                // applied to both the key color and the background color below.
                val multiplier = if (isLightColor) 1.2f else 0.8f

                // Each channel of the scaled key color is raised to at least 40, so the pop color
                // is never near-black. For example, a scaled channel of 12 becomes 40, and 200
                // stays 200.
                val popColor = ColorUtils.scaleColor(colorKeys, multiplier).let {
                    Color.rgb(
                        maxOf((it shr 16) and 0xFF, 40),
                        maxOf((it shr 8) and 0xFF, 40),
                        maxOf(it and 0xFF, 40)
                    )
                }
                // The letters color is the chosen background scaled by the same multiplier, with
                // the same floor of 40 per channel.
                val letters = ColorUtils.scaleColor(color, multiplier).let {
                    Color.rgb(
                        maxOf((it shr 16) and 0xFF, 40),
                        maxOf((it shr 8) and 0xFF, 40),
                        maxOf(it and 0xFF, 40)
                    )
                }

                // The new theme keeps the current key and name and copies key, spacebar, icon,
                // sound and extra settings. Only the background, pop, letters and key letter
                // colors change.
                val keyboardTheme = KeyboardTheme(
                    currentTheme.key, currentTheme.name, color, hoverBackground = popColor, hoverLetters = letters,
                    keyLetters = colorKeys,
                    alphaKeyBackground = currentTheme.keyBackground,
                    spacebarBackground = currentTheme.spacebarBackground,
                    tiles = currentTheme.tileIcons,
                    sounds = currentTheme.sounds,
                    extras = currentTheme.extras
                )

                currentTheme = keyboardTheme

                // This reads currentTheme back after the assignment, so the assignment must stay
                // above this line or the old theme would be applied.
                keyboardController.applyTheme(themeManager.currentTheme)
            }
        }
    }
}
