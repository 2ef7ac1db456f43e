package app.input

import co.quavinia.syremex.core.keyboard.KeyboardInsets

/**
 * Told when the keyboard window's extra insets change.
 */
interface InsetsListener {
    fun onInsetsChanged(insets: KeyboardInsets)
}
