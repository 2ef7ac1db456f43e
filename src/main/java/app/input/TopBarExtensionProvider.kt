/*
 * Hands out the current top bar extension controller from the bridge's provider on each call,
 * possibly null.
 */
package app.input

import co.quavinia.syremex.core.keyboard.KeyboardBridge
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController

internal class TopBarExtensionProvider(private val keyboard: KeyboardBridge) : () -> TopBarExtensionController? {
    override fun invoke(): TopBarExtensionController? {
        return keyboard.extensionControllerProvider.get()
    }
}
