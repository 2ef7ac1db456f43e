package config.hidden

import com.google.gson.JsonElement
import config.service.ConfigService
import kotlinx.coroutines.runBlocking

/**
 * Null when getConfig returns null; each read calls getConfig again.
 */
class LoggedInHiddenPropertiesProvider(
    private val configService: ConfigService
) : HiddenPropertiesProvider {

    // Blocks the calling thread until the config has been loaded
    override val hiddenProperties: JsonElement?
        get() = runBlocking { configService.getConfig()?.hiddenProperties }

}
