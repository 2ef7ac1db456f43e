/*
 * Reacts only to LanguageChanged activity events, migrating the platform-managed user dictionary
 * for the new locale.
 */
package app.input

import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.keyboard.KeyboardService

internal class LanguageChangeHandler(private val service: KeyboardService) : (ActivityEvent) -> Unit {
    override fun invoke(event: ActivityEvent) {
        if (event is ActivityEvent.LanguageChanged) {
            service.migratePlatformManagedUserDictionary(event.locale)
        }
    }
}
