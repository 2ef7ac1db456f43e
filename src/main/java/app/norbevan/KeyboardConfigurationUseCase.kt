/*
 * Assembles the complete keyboard configuration from language, license, style, typing and
 * predictions sources, plus a fixed set of top bar extensions. Each call of
 * getKeyboardConfiguration asks every collaborator afresh, so nothing is cached here. The
 * arguments are evaluated in the order written, so the suspending language load finishes before
 * the license, style, typing and predictions values are requested. A failure in any source
 * propagates out of the call and yields no configuration.
 */
package app.norbevan

import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.topbar.extensions.ExtensionBar

class KeyboardConfigurationUseCase(
        private val languageConfigurationRepository: LanguageConfigurationSource,
        private val licenseConfigurationRepository: LicenseConfigurationSource,
        private val styleConfigurationUseCase: StyleConfigurationUseCase,
        private val typingConfigurationRepository: TypingConfigurationProvider,
        private val predictionsConfigurationUseCase: PredictionsConfigurationProvider,
) {
    /**
     * A new ExtensionBar.Numbers instance is created on every call, while Predictions and Editor
     * are singletons.
     */
    suspend fun getKeyboardConfiguration(): KeyboardConfiguration =
            KeyboardConfiguration(
                    language = languageConfigurationRepository.loadLanguageConfiguration(),
                    license = licenseConfigurationRepository.getLicenseConfiguration(),
                    style = styleConfigurationUseCase.getStyleConfiguration(),
                    typing = typingConfigurationRepository.getTypingConfiguration(),
                    predictions = predictionsConfigurationUseCase.getPredictionsConfiguration(),
                    // The top bar's pages: predictions, the editor bar and the numbers row.
                    extensions = KeyboardConfiguration.ExtensionsConfiguration(
                            extensions = listOf(ExtensionBar.Predictions, ExtensionBar.Editor, ExtensionBar.Numbers()),
                    ),
            )
}
