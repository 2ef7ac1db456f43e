/*
 * Deferred action that clears the keyboard provider's input connection when invoked.
 */
package app.input

import co.quavinia.syremex.core.keyboard.KeyboardManager

internal class ClearInputConnectionAction(
    private val keyboard: KeyboardManager
): () -> Unit {

    override fun invoke() =
        keyboard.provider.clearInputConnection()
}
