/*
 * Forwards settings actions to three narrower use cases and re-exposes their flows from one
 * object, keeping no state of its own. Removal, save and sync go to the project use case, heights
 * go to size settings, and language goes to language settings.
 */
package app.keyboard

import app.user.User
import com.belritra.configs.UserLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class SettingsUseCase(
    private val projectSettings: ProjectSettingsUseCase,
    private val sizeSettings: SizeSettingsUseCase,
    private val languageSettings: LanguageSettingsUseCase
) {
    suspend fun removeProject(uuid: String) {
        projectSettings.removeProject(uuid)
    }

    /**
     * The project state refreshes first, then size and language emit in that order, each
     * suspending before the next.
     */
    suspend fun emitRefreshedSettings() {
        projectSettings.refreshState()
        sizeSettings.emitSizeSettings()
        languageSettings.emitLanguageSettings()
    }

    val languageFlow: Flow<UserLanguageSettings> get() = languageSettings.keyboardLanguageSettings
    val sizeFlow: Flow<KeyboardSizeSettings> get() = sizeSettings.keyboardSizeSettings
    val infoFlow: StateFlow<SettingsSnapshot> get() = projectSettings.infoFlow
    val saveStateFlow: StateFlow<RefreshState> get() = projectSettings.saveStateFlow
    /**
     * This is the same flow as projectSettings.syncStateFlow, exposed under a shorter name.
     */
    val syncState: StateFlow<SyncState> get() = projectSettings.syncStateFlow
    val projectsFlow: StateFlow<List<User>> get() = projectSettings.projectsFlow

    suspend fun save() {
        projectSettings.save()
    }

    /**
     * This clears only size and language settings; the user list and the save and sync states are
     * left as they are.
     */
    suspend fun removeSavedSettingsForLastProject() {
        sizeSettings.resetSettings()
        languageSettings.removeLanguageSettings()
    }

    suspend fun setLanguage(language: UserLanguage) {
        languageSettings.saveKeyboardLanguage(language)
    }

    /**
     * setHeight stores the portrait size, while setFixedHeight below stores the landscape size.
     */
    suspend fun setHeight(heightName: String) {
        sizeSettings.savePortraitKeyboardSize(heightName)
    }

    suspend fun setFixedHeight(heightName: String) {
        sizeSettings.saveLandscapeKeyboardSize(heightName)
    }

    suspend fun syncProject(uuid: String) {
        projectSettings.syncProject(uuid)
    }
}
