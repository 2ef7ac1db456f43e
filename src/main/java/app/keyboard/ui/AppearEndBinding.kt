/*
 * Callable that hides the emoji panel and its tint view, but only when appearProgress is exactly
 * zero.
 */
package app.keyboard.ui

import android.view.View

import co.quavinia.syremex.core.emoji.EmojiPanel

internal class AppearEndBinding(private val receiver: EmojiPanel) : () -> Unit {
    override fun invoke() {
        if (receiver.appearProgress == 0f) {
            receiver.visibility = View.GONE
            receiver.tintView.visibility = View.GONE
        }
    }
}
