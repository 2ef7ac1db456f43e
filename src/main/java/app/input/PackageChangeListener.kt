/*
 * Forwards package-name change events to the session's theme-background callback when one is set,
 * and ignores every other service event.
 */
package app.input

import co.quavinia.syremex.core.bus.events.ServiceEvent

class PackageChangeListener(private val owner: KeyboardSession) : (ServiceEvent) -> Unit {
    override fun invoke(event: ServiceEvent) {
        if (event is ServiceEvent.PackageNameChanged) {
            owner.callback?.onPackageChanged(event.packageName)
        }
    }
}
