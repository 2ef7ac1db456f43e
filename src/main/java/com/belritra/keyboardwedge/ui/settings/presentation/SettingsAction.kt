package com.belritra.keyboardwedge.ui.settings.presentation

import config.ConfigItem

/**
 * What the settings screen asks of SettingsViewModel.
 */
sealed interface SettingsAction {
    data object TncClick : SettingsAction
    data object AcknowledgementClick : SettingsAction
    data object SignIn : SettingsAction
    data class SetLanguage(val language: ConfigItem) : SettingsAction
    data class SetFixedHeight(val value: String) : SettingsAction
    data class SetHeight(val value: String) : SettingsAction
    data class SelectProject(val value: String) : SettingsAction
    data class RemoveProject(val value: String) : SettingsAction
}
