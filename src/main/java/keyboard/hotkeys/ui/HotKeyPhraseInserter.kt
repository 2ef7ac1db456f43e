/*
 * Handles a hot key press by writing the phrase of the button's hot key into the current input
 * field as composing text. Nothing happens when there is no input connection, no hot key on the
 * button, or a null phrase.
 */
package keyboard.hotkeys.ui

import android.view.inputmethod.InputConnection
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.topbar.extensions.ExtensionButton
import co.quavinia.syremex.core.topbar.hotkeys.HotKey

class HotKeyPhraseInserter(@JvmField val button: ExtensionButton) : (HotKey) -> Unit {

    override fun invoke(it: HotKey) {
        val ic: InputConnection? = KeyboardHelper.getInputConnection()

        // finish any pending composition, then show the hot key's phrase as composing text
        ic?.let {
            // The phrase comes from the button's own hot key, not from the invoke argument.
            button.hotKey?.let {
                it.getPhrase(true)?.let { phrase ->
                    ic.finishComposingText()
                    // With newCursorPosition 1, the cursor is placed right after the inserted
                    // text.
                    ic.setComposingText(phrase, 1)
                }
            }
        }
    }
}
