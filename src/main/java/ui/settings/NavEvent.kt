/*
 * Requests from the main settings screen to open another settings screen.
 */
package ui.settings

sealed interface NavEvent {
    data object SwitchProject : NavEvent
    data object ChangeKeyboardSize : NavEvent
    data object ChangeKeyboardLanguage : NavEvent
}
