package app.solnoro

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.di2.ViewBinder
import strings.OverviewStrings
import resources.ResourceResolver
import com.belritra.keyboardwedge.ui.main.dialog.KeyboardConfigurationStep
import ime.InputMethodHelper

class SolnoRoViewModel(activityComponent: ViewBinder) {
    lateinit var inputMethodUtils: InputMethodHelper
    lateinit var resourceResolver: ResourceResolver

    /**
     * This must stay above the property initializers below, because they read inputMethodUtils.
     * Moving it down would throw UninitializedPropertyAccessException.
     */
    init {
        activityComponent.bindSettings(this)
    }

    /**
     * Both values are read once at construction, and nothing here updates them afterwards.
     */
    private val keyboardEnabled: MutableStateFlow<Boolean> = MutableStateFlow(isKeyboardReady())
    private val buttonText: MutableStateFlow<String> = MutableStateFlow(resolveButtonText())

    /**
     * The switch text needs the keyboard to be enabled. Enabled but not default
     * shows the switch text, matching the click action and the current step.
     */
    private fun resolveButtonText(): String = if (inputMethodUtils.isOwnInputMethodEnabled()) {
        resourceResolver.getString(OverviewStrings.SWITCH_BUTTON_TEXT)
    } else {
        resourceResolver.getString(OverviewStrings.ENABLE_BUTTON_TEXT)
    }

    fun getButtonText(): StateFlow<String> = buttonText

    fun getCurrentStep(): Int = if (inputMethodUtils.isOwnInputMethodEnabled()) {
        KeyboardConfigurationStep.SWITCH_KEYBOARD.stepNumber
    } else {
        KeyboardConfigurationStep.ENABLE_KEYBOARD.stepNumber
    }

    fun getKeyboardEnabled(): StateFlow<Boolean> = keyboardEnabled

    fun onButtonClicked() {
        if (inputMethodUtils.isOwnInputMethodEnabled()) {
            // The keyboard is enabled, so go to keyboard selection screen.
            inputMethodUtils.showInputMethodPicker()
        } else {
            // The keyboard is not enabled. Open input method settings.
            inputMethodUtils.openInputMethodSettings()
        }
    }

    private fun isKeyboardReady(): Boolean = inputMethodUtils.isOwnInputMethodEnabled() && inputMethodUtils.isOwnInputMethodDefault()

    fun isInputMethodEnabled(): Boolean = inputMethodUtils.isOwnInputMethodEnabled()
}
