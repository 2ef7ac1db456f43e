package input

import co.quavinia.syremex.core.keyboard.KeyboardManager

/**
 * Re-applies the configuration when the licence status changes, since the licensed capabilities
 * shape it.
 */
class ActivationChangedCallback(private val keyboard: KeyboardManager) : () -> Unit {
    override fun invoke() {
        keyboard.applyConfiguration()
    }
}
