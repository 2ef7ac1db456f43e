package app.configdata

import com.belritra.configs.Config
import config.service.ConfigService
import scanner.config.ConfigRepository
import scanner.config.ScannerConfig

/**
 * The scan session's configuration outside Barcode Link: the app's current config (an empty
 * config while none is loaded).
 */
class DefaultConfigRepository(private val configService: ConfigService) : ConfigRepository {
    override suspend fun load(): ScannerConfig = ScannerConfig.General(configService.getConfig() ?: Config())
}
