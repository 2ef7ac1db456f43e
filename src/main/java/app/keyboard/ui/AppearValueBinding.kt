/*
 * Callable that hands each float value it receives straight to the panel's onAppearValue.
 */
package app.keyboard.ui

import co.quavinia.syremex.core.emoji.EmojiPanel

internal class AppearValueBinding(private val receiver: EmojiPanel) : (Float) -> Unit {
    override fun invoke(value: Float) {
        receiver.onAppearValue(value)
    }
}
