/*
 * Deferred action that calls setCurrentConfiguration on the stored keyboard manager.
 */
package app.input

import co.quavinia.syremex.core.keyboard.KeyboardManager

internal class SetConfigurationReference(
    private val receiver: KeyboardManager
): () -> Unit {

    override fun invoke() =
        receiver.setCurrentConfiguration()
}
