/*
 * Value-compared bundle pairing a keyboard app with its input method and launch mode.
 */
package keyboard.apps

import apps.AppLaunchMode
import apps.InputMethod
import apps.KeyboardApp

data class KeyboardAppInfo(
    val app: KeyboardApp,
    val method: InputMethod,
    val mode: AppLaunchMode,
)
