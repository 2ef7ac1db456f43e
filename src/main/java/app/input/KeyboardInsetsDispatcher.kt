/*
 * Takes keyboard inset changes and applies them later on the input view's queue: it stores them as
 * extra insets, passes them with the controller's own insets to the input view, publishes
 * WindowInsetsChanged and then announces a layout change, in that order.
 */
package app.input

import co.quavinia.syremex.core.bus.events.ServiceEvent
import co.quavinia.syremex.core.keyboard.KeyboardController
import co.quavinia.syremex.core.keyboard.KeyboardInsets

class KeyboardInsetsDispatcher(private val keyboardHost: KeyboardController) : InsetsListener {
    override fun onInsetsChanged(insets: KeyboardInsets) {
        // If inputView is null, nothing is posted and the change is dropped.
        keyboardHost.inputView?.post { applyInsets(keyboardHost, insets) }
    }

    companion object {
        private fun applyInsets(keyboard: KeyboardController, insets: KeyboardInsets) {
            keyboard.extraInsets = insets
            keyboard.inputView?.applyInsets(insets, keyboard.insets)
            // The event gets a new KeyboardInsets built from the four values, not the received
            // object.
            keyboard.eventBus.service.publish(ServiceEvent.WindowInsetsChanged(KeyboardInsets(insets.left, insets.top, insets.right, insets.bottom)))
            keyboard.keyboardManager.publishLayoutChanged()
        }
    }
}
