/*
 * Reads the height stored directly on keyboardPresentation, outside its landscape block, on each
 * load. A missing level yields null.
 */
package keyboard.config.repository

import app.norbevan.ConfigSource
import com.belritra.configs.Height
import config.service.ConfigService

internal class PortraitHeightRepositoryImpl(private val configService: ConfigService) :
    ConfigSource<Height?> {
    override suspend fun load(): Height? {
        return configService.getConfig()?.wedge?.keyboardPresentation?.height
    }
}
