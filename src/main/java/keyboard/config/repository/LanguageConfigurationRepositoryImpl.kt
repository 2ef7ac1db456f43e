/*
 * Builds the language configuration from the configured user languages and the locale and layout
 * saved in view settings. The current language is chosen against those settings, and the whole
 * list is copied into KeyboardLanguage values with a static order mode.
 */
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
     * If config, wedge or userLanguages is null, this falls back to a one-element list holding the
     * default language. An empty list is returned as it is.
     */
    private suspend fun getUserLanguages(): List<UserLanguage> =
        configService.getConfig()?.wedge?.userLanguages ?: listOf(UserLanguage.getDefault())

    override suspend fun loadLanguageConfiguration(): KeyboardConfiguration.LanguageConfiguration {
        val userLanguages = getUserLanguages()
        // Picks the first entry whose locale and layout both equal the saved ones; the settings
        // getters are called again for each entry checked. With no match, or an empty list, the
        // default is used even though it may not appear in userLanguages.
        val userLanguage = userLanguages.firstOrNull { userLanguage ->
            userLanguage.locale == appSettingsRepository.getLocale() && userLanguage.layout == appSettingsRepository.getLayout()
        } ?: UserLanguage.getDefault()

        return KeyboardConfiguration.LanguageConfiguration(
            current = KeyboardLanguage(
                locale = userLanguage.locale,
                layout = userLanguage.layout
            ),
            userLanguages = userLanguages.map {
                // Copies only locale and layout, keeping the config's order and any duplicates.
                KeyboardLanguage(
                    locale = it.locale,
                    layout = it.layout
                )
            },
            orderMode = KeyboardConfiguration.LanguageOrderMode.STATIC
        )
    }
}
