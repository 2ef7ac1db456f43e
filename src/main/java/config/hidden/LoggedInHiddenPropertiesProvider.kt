package config.hidden

import com.google.gson.k_2
import config.service.ConfigService
import kotlinx.coroutines.runBlocking

/**
 * Null when getConfig returns null; each read calls getConfig again.
 */
class LoggedInHiddenPropertiesProvider(
    private val configService: ConfigService
) : HiddenPropertiesProvider {

    // Blocks the calling thread until the config has been loaded
    override val hiddenProperties: k_2?
        get() = runBlocking { configService.getConfig()?.hiddenProperties }

}
