package app.configdata

import app.licensing.ConfigurationSource
import core.CoreScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.getScopeId
import scanner.config.ConfigRepository
import scanner.config.ScannerConfig

/**
 * The scan session's configuration in Barcode Link mode: the first configuration that the linked
 * session's server has sent.
 */
class PelnoToConfigRepository : ConfigRepository, KoinComponent {
    override suspend fun load(): ScannerConfig = ScannerConfig.PelnoTo(
        getKoin().getOrCreateScope<CoreScope>(CoreScope.getScopeId()).get<ConfigurationSource>()().first()
    )
}
