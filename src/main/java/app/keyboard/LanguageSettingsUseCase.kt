/*
 * Builds keyboard language settings by matching the user languages from the remote config against
 * the locale and layout saved in view settings, and publishes them through a shared flow. A
 * collector first receives a freshly computed value from onStart, then the replayed last emission
 * and any later ones. saveKeyboardLanguage writes the choice to the store and LanguagesHelper
 * before emitting, so later recomputations find it as the stored match.
 */
package app.keyboard

import co.quavinia.syremex.core.languages.KeyboardLanguage
import co.quavinia.syremex.core.languages.LanguagesHelper
import app.settings2.ViewSettingsStore
import com.belritra.configs.UserLanguage
import config.service.ConfigService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart

class LanguageSettingsUseCase(
    private val configService: ConfigService,
    private val appSettingsRepository: ViewSettingsStore
) {
    /**
     * Replay of 1 lets a late collector also get the most recent emitted settings after its
     * onStart value.
     */
    private val settingsState: MutableSharedFlow<UserLanguageSettings> =
        MutableSharedFlow(replay = 1)

    val keyboardLanguageSettings: Flow<UserLanguageSettings> = settingsState.onStart {
        emit(initialKeyboardLanguageSettings())
    }

    private suspend fun initialKeyboardLanguage(languages: List<UserLanguage>): UserLanguage {
        // The stored layout is only read once the stored locale matches
        val matchingLanguage = languages.find { language ->
            language.locale == appSettingsRepository.getLocale() &&
                language.layout == appSettingsRepository.getLayout()
        }

        // Without a stored match, the last language becomes the current one and is persisted
        val currentLanguages = if (matchingLanguage != null) {
            matchingLanguage
        } else {
            languages.last().apply {
                saveCurrentLanguage(this)
            }
        }

        return currentLanguages
    }

    private suspend fun initialKeyboardLanguageSettings() =
        initialKeyboardLanguages().let {
            UserLanguageSettings(
                currentLanguage = initialKeyboardLanguage(it),
                userLanguages = it,
            )
        }

    /**
     * Falls back to one default language when the config, its wedge or its user languages are
     * null; each entry is rebuilt from just its locale and layout.
     */
    private suspend fun initialKeyboardLanguages(): List<UserLanguage> =
        (configService.getConfig()?.wedge?.userLanguages
            ?: listOf(UserLanguage.getDefault()))
            .map { UserLanguage(locale = it.locale, layout = it.layout) }

    /**
     * Persists locale and layout to the store, then switches LanguagesHelper to the same language.
     */
    private suspend fun saveCurrentLanguage(currentLanguage: UserLanguage) {
        appSettingsRepository.setLocale(currentLanguage.locale)
        appSettingsRepository.setLayout(currentLanguage.layout)
        LanguagesHelper.changeLanguage(
            KeyboardLanguage(
                locale = currentLanguage.locale,
                layout = currentLanguage.layout
            )
        )
    }

    internal suspend fun emitLanguageSettings() {
        settingsState.emit(initialKeyboardLanguageSettings())
    }

    /**
     * Only clears stored values and emits nothing; collectors see the change at the next emission.
     */
    internal suspend fun removeLanguageSettings() {
        appSettingsRepository.resetLocale()
        appSettingsRepository.clearLayout()
    }

    suspend fun saveKeyboardLanguage(language: UserLanguage) {
        saveCurrentLanguage(language)
        // The config list is recomputed, but the passed language is forced as current even when
        // that list lacks it.
        settingsState.emit(initialKeyboardLanguageSettings().copy(currentLanguage = language))
    }
}
