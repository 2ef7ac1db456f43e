package co.quavinia.syremex.core.keyboard

import androidx.annotation.Keep

/**
 * Validate keys and text entered with the keyboard
 */
@Keep
interface InputValidator {
    /**
     * Called when a new character is entered, the return value will indicated if the character should
     * be allowed to be input or not
     * @param label The key being pressed
     * @param keyCode Represents the key being pressed in a numeric way
     */
    fun validateInput(label: String, keyCode: Int): Boolean

    /**
     * Default implementation that allows all characters
     * Override the behavior overriding [validateInput]
     */
    @Keep
    abstract class DefaultInputValidator: InputValidator {
        /**
         * Always allows input; the class is abstract, so even the allow-all behaviour needs a
         * subclass.
         */
        override fun validateInput(label: String, keyCode: Int) = true
    }
}
