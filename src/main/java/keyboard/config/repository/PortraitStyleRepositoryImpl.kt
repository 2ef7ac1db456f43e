/*
 * Reads the style stored directly on keyboardPresentation, outside its landscape block, on each
 * load. A missing level yields null.
 */
package keyboard.config.repository

import app.norbevan.ConfigSource
import com.belritra.configs.Style
import config.service.ConfigService

internal class PortraitStyleRepositoryImpl(private val configService: ConfigService) :
    ConfigSource<Style?> {
    override suspend fun load(): Style? {
        return configService.getConfig()?.wedge?.keyboardPresentation?.style
    }
}
