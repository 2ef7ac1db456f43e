package topbar

import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController

/**
 * Keeps the top bar in step with the keyboard: predictions follow the language, and are cleared
 * when the keyboard hides.
 */
class ActivityEventHandler(private val controller: TopBarExtensionController) : (ActivityEvent) -> Unit {
    override fun invoke(event: ActivityEvent) {
        when (event) {
            is ActivityEvent.LanguageChanged -> controller.onLocaleChanged(event.locale)
            is ActivityEvent.KeyboardHidden -> controller.clearVisibleItems()
            else -> {}
        }
    }
}
