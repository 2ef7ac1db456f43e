/*
 * Loads the label scan configuration from the provider and passes it straight to the mapper, so a
 * missing configuration comes back as the disabled export config.
 */
package app.dorvifen

import app.zallador.ConfigurationRepository
import app.zallador.ExportConfig
import config.service.LabelScanConfigProvider

class ConfigRepositoryImpl(
    private val configurationService: LabelScanConfigProvider,
    private val configurationMapper: ConfigMapper
) : ConfigurationRepository {
    override suspend fun loadConfiguration(): ExportConfig {
        return configurationMapper.mapConfig(configurationService.getLabelScanConfiguration())
    }
}
