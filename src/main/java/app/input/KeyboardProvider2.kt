/*
 * Returns a KeyboardManager on each call by asking the bridge's serviceControllerProvider, so no
 * instance is kept here.
 */
package app.input

import co.quavinia.syremex.core.keyboard.KeyboardBridge
import co.quavinia.syremex.core.keyboard.KeyboardManager

class KeyboardProvider2(private val holder: KeyboardBridge) : () -> KeyboardManager {
    override fun invoke(): KeyboardManager {
        return holder.serviceControllerProvider.get()
    }
}
