/*
 * Answers whether the controller's active app is this one, and closes that active app as a side
 * effect when it is.
 */
package keyboard.apps

import keyboard.model.AppCondition
import keyboard.model.KeyboardApp

internal class ActiveAppCheck(
    private val service: AppsController,
    private val app: KeyboardApp,
) : AppCondition {
    override fun isCurrentApp(): Boolean {
        val equal = service.activeApp?.app == app
        if (equal) {
            service.closeActiveApp()
        }
        return equal
    }
}
