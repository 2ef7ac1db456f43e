/*
 * Reads the landscape keyboard height from the service's current config on each load. A missing
 * config or nested level yields null.
 */
package keyboard.config.repository

import app.norbevan.ConfigSource
import com.belritra.configs.Height
import config.service.ConfigService

internal class LandscapeHeightRepositoryImpl(
    private val configService: ConfigService,
) : ConfigSource<Height?> {

    override suspend fun load(): Height? {
        return configService.getConfig()?.wedge?.keyboardPresentation?.landscape?.height
    }
}
