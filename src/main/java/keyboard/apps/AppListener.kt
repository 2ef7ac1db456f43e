package keyboard.apps

import apps.KeyboardApp

/**
 * What a keyboard app may ask of the keyboard: it can close itself when it is the active one.
 */
internal class AppListener(
    private val controller: AppsController,
    private val app: KeyboardApp,
) : KeyboardApp.Listener {
    override fun close() {
        if (controller.activeApp?.app == app) controller.closeActiveApp()
    }
}
