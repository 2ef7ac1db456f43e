/*
 * Stores each incoming pager value as the panel's page position and then redraws the panel.
 */
package app.keyboard.ui

import co.quavinia.syremex.core.emoji.EmojiPanel

class PageValueHandler(private val panel: EmojiPanel) : (Float) -> Unit {

    override fun invoke(value: Float) {
        panel.pagePosition = value
        panel.invalidate()
    }
}
