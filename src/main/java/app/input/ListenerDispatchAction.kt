/*
 * Deferred action that hands the stored gesture event to the controller's key-tap handling when
 * invoked.
 */
package app.input

import gestures.GestureEvent
import co.quavinia.syremex.core.keyboard.KeyboardController2

internal class ListenerDispatchAction(
    private val dispatcher: KeyboardController2,
    private val listener: GestureEvent
): () -> Unit {

    override fun invoke() =
        dispatcher.handleKeyTap(listener)
}
