/*
 * Reads the landscape keyboard style from the service's current config on each load. A missing
 * config or nested level yields null.
 */
package keyboard.config.repository

import app.norbevan.ConfigSource
import com.belritra.configs.Style
import config.service.ConfigService

internal class LandscapeStyleRepositoryImpl(private val configService: ConfigService) :
    ConfigSource<Style?> {
    override suspend fun load(): Style? {
        return configService.getConfig()?.wedge?.keyboardPresentation?.landscape?.style
    }
}
