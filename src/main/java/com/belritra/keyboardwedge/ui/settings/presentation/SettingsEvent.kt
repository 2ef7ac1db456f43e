/*
 * Four navigation requests that the settings fragment handles when they arrive on the view model's
 * event flow.
 */
package com.belritra.keyboardwedge.ui.settings.presentation

sealed interface SettingsEvent {
    data object NavigateToHome : SettingsEvent
    data object NavigateToAcknowledgement : SettingsEvent
    data object NavigateToSignIn : SettingsEvent
    data object NavigateToTnC : SettingsEvent
}
