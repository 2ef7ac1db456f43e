package app.keyboard

import app.user.User
import com.belritra.configs.UserLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Delegates to the project, size and language use cases and holds no state of its own.
 */
class SettingsUseCase(
    private val projectSettings: ProjectSettingsUseCase,
    private val sizeSettings: SizeSettingsUseCase,
    private val languageSettings: LanguageSettingsUseCase
) {
    suspend fun removeProject(uuid: String) {
        projectSettings.removeProject(uuid)
    }

    /**
     * Project state is refreshed first, then the size and language settings are emitted.
     */
    suspend fun emitRefreshedSettings() {
        projectSettings.refreshState()
        sizeSettings.emitRefreshedSettings()
        languageSettings.emitLanguageSettings()
    }

    /**
     * Language and size are plain flows. The rest are StateFlows with a current value.
     */
    fun getLanguageFlow(): Flow<UserLanguageSettings> = languageSettings.settingsFlow
    fun getSizeFlow(): Flow<KeyboardSizeSettings> = sizeSettings.keyboardSizeSettings
    fun getInfoFlow(): StateFlow<SettingsSnapshot> = projectSettings.infoFlow
    fun getSaveStateFlow(): StateFlow<RefreshState> = projectSettings.saveStateFlow
    fun getSyncStateFlow(): StateFlow<SyncState> = projectSettings.syncStateFlow
    fun getProjectsFlow(): StateFlow<List<User>> = projectSettings.projectsFlow

    suspend fun save() {
        projectSettings.save()
    }

    /**
     * Only size and language settings are reset. Projects are left untouched.
     */
    suspend fun removeSavedSettingsForLastProject() {
        sizeSettings.resetSettings()
        languageSettings.removeLanguageSettings()
    }

    suspend fun setLanguage(language: UserLanguage) {
        languageSettings.saveKeyboardLanguage(language)
    }

    suspend fun setHeight(heightName: String) {
        sizeSettings.setHeight(heightName)
    }

    suspend fun setFixedHeight(heightName: String) {
        sizeSettings.setFixedHeight(heightName)
    }

    suspend fun syncProject(uuid: String) {
        projectSettings.syncProject(uuid)
    }
}
