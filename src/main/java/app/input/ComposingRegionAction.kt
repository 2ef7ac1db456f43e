/*
 * Replaces the text between start and end in the keyboard provider's current input connection with
 * the given text, and does nothing when no connection exists.
 */
package app.input

import co.quavinia.syremex.core.keyboard.KeyboardManager

class ComposingRegionAction(private val keyboard: KeyboardManager,
                            private val start: Int,
                            private val end: Int,
                            private val text: String) : () -> Unit {
    override fun invoke() {
        keyboard.provider.inputConnection?.apply {
            setComposingRegion(start, end)
            setComposingText(text, 1)
        }
    }
}
