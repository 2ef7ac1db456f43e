/*
 * Hands out the current KeyboardController from the bridge's provider on each call, possibly null.
 */
package app.input

import co.quavinia.syremex.core.keyboard.KeyboardBridge
import co.quavinia.syremex.core.keyboard.KeyboardController

internal class InputViewProvider(private val keyboard: KeyboardBridge) : () -> KeyboardController? {
    override fun invoke(): KeyboardController? = keyboard.keyboardControllerProvider.get()
}
