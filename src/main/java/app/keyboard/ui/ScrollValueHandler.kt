/*
 * Forwards each incoming scroll value to the panel's scrollEmojis.
 */
package app.keyboard.ui

import co.quavinia.syremex.core.emoji.EmojiPanel

class ScrollValueHandler(private val panel: EmojiPanel) : (Float) -> Unit {

    override fun invoke(value: Float) {
        panel.scrollEmojis(value)
    }
}
