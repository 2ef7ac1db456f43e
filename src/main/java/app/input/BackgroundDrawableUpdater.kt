package app.input

import android.graphics.drawable.Drawable
import android.view.View
import co.quavinia.syremex.core.keyboard.KeyboardManager

/**
 * Shows or hides the keyboard's watermark, with the given drawable when there is one.
 */
class BackgroundDrawableUpdater(
    private val keyboard: KeyboardManager,
    private val enabled: Boolean,
    private val drawable: Drawable?,
) : () -> Unit {
    override fun invoke() {
        val background = keyboard.keyboardDecoration.backgroundController
        background.visible = enabled
        drawable?.let { background.icon = it }
        keyboard.keyboardController.inputView?.binding?.watermarkView?.apply {
            setImageDrawable(if (enabled) background.icon else null)
            visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }
}
