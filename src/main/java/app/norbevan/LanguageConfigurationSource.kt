package app.norbevan

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration

/**
 * Interface for loading the language configuration required by the keyboard core.
 */
interface LanguageConfigurationSource {
    /**
     * Loads the [KeyboardConfiguration.LanguageConfiguration] required for the
     * keyboard to function correctly.
     *
     * @return The loaded [KeyboardConfiguration.LanguageConfiguration].
     */
    suspend fun loadLanguageConfiguration(): KeyboardConfiguration.LanguageConfiguration
}
