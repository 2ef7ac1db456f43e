/*
 * Assembles typing settings on each call: a fixed three-icon button row and an autocorrect flag
 * taken from config and the text-injection state.
 */
package keyboard.config.repository

import app.norbevan.TypingConfigurationProvider
import co.quavinia.syremex.core.keyboard.Icon
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import config.service.ConfigService
import text.injection.TextInjectionRepository

internal class TypingConfigurationRepositoryImpl(
    private val configService: ConfigService,
    private val textInjectionRepository: TextInjectionRepository
) : TypingConfigurationProvider {

    /**
     * True only when config and wedge exist, the wedge flag is set and text injection is off. For
     * example, a set flag with injection enabled gives false.
     */
    private suspend fun shouldAutoCorrect(): Boolean {
        val config = configService.getConfig()
        val wedge = config?.wedge
        return config != null &&
            wedge != null &&
            wedge.keyboardAutoCorrectIsEnabled &&
            !textInjectionRepository.enabledState.value
    }

    override suspend fun getTypingConfiguration(): KeyboardConfiguration.TypingConfiguration {
        // Rebuilt per call in this fixed order.
        val bottomIcons = listOf(
            Icon.EMOJI,
            Icon.COMMA,
            Icon.AC_TOGGLE
        )
        return KeyboardConfiguration.TypingConfiguration(
            autoCorrect = shouldAutoCorrect(),
            magicButtonActions = bottomIcons,
        )
    }
}
