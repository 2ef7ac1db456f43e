/*
 * Forwards service events to the controller's active app: a package change sends the current
 * package name with the provider's MIME types, and a theme change sends the controller's theme.
 * Other events are ignored, and nothing is sent when no app is active.
 */
package keyboard.apps

import co.quavinia.syremex.core.bus.events.ServiceEvent
import apps.PackageMimeTypes

internal class ServiceEventHandler(
    private val service: AppsController,
) : (ServiceEvent) -> Unit {
    override fun invoke(
        event: ServiceEvent,
    ) {
        when (event) {
            is ServiceEvent.PackageNameChanged -> {
                service.activeApp?.app?.updateMimeTypes(
                    PackageMimeTypes(
                        service.currentPackageName,
                        service.keyboardController.provider.currentMimeTypes.orEmpty(),
                    ),
                )
            }
            is ServiceEvent.CurrentThemeUpdated -> {
                // The theme is pushed only when themeChanged returns true and the controller's
                // theme is non-null.
                if (service.themeChanged(event.theme)) {
                    val appTheme = service.theme
                    if (appTheme != null) {
                        service.activeApp?.app?.setTheme(appTheme)
                    }
                }
            }
            else -> {}
        }
    }
}
