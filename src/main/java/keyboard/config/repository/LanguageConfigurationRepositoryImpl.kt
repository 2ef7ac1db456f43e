package keyboard.config.repository

import app.norbevan.LanguageConfigurationSource
import app.settings2.ViewSettingsStore
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.languages.KeyboardLanguage
import com.belritra.configs.UserLanguage
import config.service.ConfigService

internal class LanguageConfigurationRepositoryImpl(
    private val configService: ConfigService,
    private val appSettingsRepository: ViewSettingsStore
) : LanguageConfigurationSource {

    /**
     * Only a null config or list becomes DEFAULT; an empty configured list stays empty.
     */
    private suspend fun getUserLanguages(): List<UserLanguage> =
        configService.getConfig()?.wedge?.userLanguages ?: listOf(UserLanguage.DEFAULT)

    override suspend fun getLanguageConfiguration(): KeyboardConfiguration.LanguageConfiguration {
        val userLanguages = getUserLanguages()
        // Both locale and layout size must match; otherwise DEFAULT is used, which may be absent
        // from the languages list.
        val userLanguage = userLanguages.firstOrNull { userLanguage ->
            userLanguage.locale == appSettingsRepository.getLocale() && userLanguage.layout == appSettingsRepository.getSize()
        } ?: UserLanguage.DEFAULT

        return KeyboardConfiguration.LanguageConfiguration(
            mainLanguage = KeyboardLanguage(
                locale = userLanguage.locale,
                layoutSize = userLanguage.layout
            ),
            languages = userLanguages.map {
                KeyboardLanguage(
                    locale = it.locale,
                    layoutSize = it.layout
                )
            },
            canSwitchLanguage = true,
            languageOrderMode = KeyboardConfiguration.LanguageOrderMode.STATIC
        )
    }
}
