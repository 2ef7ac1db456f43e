/*
 * Adapts ThemeManager's injected controller Provider into a function, which ThemeManager's lazy
 * controller property calls once.
 */
package app.themes

import co.quavinia.syremex.core.keyboard.KeyboardController

class ControllerProvider(
    private val owner: ThemeManager,
) : Function0<KeyboardController> {

    override fun invoke(): KeyboardController =
        owner.keyboardControllerProvider.get()
}
