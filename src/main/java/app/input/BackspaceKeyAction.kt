package app.input

import co.quavinia.syremex.core.keyboard.KeyboardController2
import com.syremex.keyboard.sdk.feedback.SoundType

/**
 * Deletes one character through the engine, as the delete key does.
 */
class BackspaceKeyAction(private val keyboard: KeyboardController2) : () -> Unit {
    override fun invoke() {
        keyboard.apiManager.wrapper.syremexApi?.backspace(1f)
        keyboard.feedbackManager.playSound(SoundType.BACKSPACE)
    }
}
