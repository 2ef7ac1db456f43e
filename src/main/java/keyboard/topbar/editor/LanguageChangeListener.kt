/*
 * Forwards language-changed activity events to the top bar extensions' locale handler and ignores
 * every other activity event.
 */
package keyboard.topbar.editor

import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController

class LanguageChangeListener(
    private val extensions: TopBarExtensionController
) : Function1<ActivityEvent, Unit> {
    override fun invoke(event: ActivityEvent) {
        if (event is ActivityEvent.LanguageChanged) {
            extensions.onLocaleChanged(event.locale)
        }
    }
}
