/*
 * Base for keyboard background styles, which receive onAttached and onDetached calls tied to the
 * input view's window attachment.
 */
package keyboard.background

import co.quavinia.syremex.core.keyboard.InputView
import co.quavinia.syremex.core.themes.KeyboardTheme

internal const val IMAGE_ALPHA_INT = 255

abstract class ThemeBackground(protected val inputView: InputView, protected val theme: KeyboardTheme) {

    private val attachListener = AttachStateListener(this)

    fun attach() {
        inputView.addOnAttachStateChangeListener(attachListener)
        // The listener reports only later transitions, so an already attached view gets onAttached
        // here directly; detach mirrors this.
        if (inputView.isAttachedToWindow) {
            onAttached()
        }
    }

    fun detach() {
        inputView.removeOnAttachStateChangeListener(attachListener)
        if (inputView.isAttachedToWindow) {
            onDetached()
        }
    }

    open fun onPackageChanged(packageName: String) {}
    abstract fun onAttached()
    abstract fun onDetached()
}
