package app.input

import co.quavinia.syremex.core.keyboard.KeyboardManager

class SendCharacterAction(private val keyboard: KeyboardManager,
                          private val character: String) : () -> Unit {
    override fun invoke() {
        // Does nothing when the holder has no syremexApi at call time.
        keyboard.apiManager.wrapper.syremexApi?.sendCharacter(character)
    }
}
