package app.input

import co.quavinia.syremex.core.keyboard.KeyboardProvider

/**
 * Asks the host for the icon it shows for a keyboard app.
 */
class AppDrawableRequestHandler(private val provider: KeyboardProvider) : (Int) -> Int {
    override fun invoke(appId: Int): Int = provider.onAppDrawableRequired(appId)
}
