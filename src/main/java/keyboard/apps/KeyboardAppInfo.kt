package keyboard.apps

import keyboard.model.AppLaunchMode
import keyboard.model.InputMethod
import keyboard.model.KeyboardApp

/**
 * Pairs a keyboard app with its input method and launch mode.
 */
internal data class KeyboardAppInfo(
    val app: KeyboardApp,
    val method: InputMethod,
    val mode: AppLaunchMode,
)
