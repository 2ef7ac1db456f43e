/*
 * Returns the scanToFile section of the ConfigService config as text, or null if the config or the
 * section is missing.
 */
package app.export

import com.belritra.configs.Config
import config.service.ConfigService

class ScanToFileConfigProviderImpl(private val configService: ConfigService) : ScanToFileConfigProvider {

override suspend fun getScanToFileConfig(): String? {
val config: Config? = configService.getConfig()
return config?.scanToFile?.toString()
}
}
