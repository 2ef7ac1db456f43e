package co.quavinia.syremex.core.keyboard

/**
 * The static helpers' older name for the keyboard manager they reach through instance.
 */
typealias AppListener = KeyboardManager
