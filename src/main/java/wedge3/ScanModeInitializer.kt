/*
 * Sets the scan controller's last-used modes. setInitialScanningMode launches a coroutine in the
 * injected context. That coroutine sets the primary mode to single scan and picks the secondary
 * mode from the config's wedge setting.
 */
package wedge3

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

import com.belritra.configs.InitialScanningMode
import config.service.ConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import scan.mode.ScanController
import scan.mode.ScanMode
import scan.mode.ScanOptimization

class ScanModeInitializer(
    private val configService: ConfigService,
    override val coroutineContext: CoroutineContext
) : KoinComponent, CoroutineScope {
    /**
     * Resolved from Koin on first use, from the component's own scope if it has one, else from the
     * root scope.
     */
    private val scanModeStore: ScanController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<ScanController>(ScanController::class, null, null)
    }

    fun setInitialScanningMode() {
        launch {
            with(scanModeStore) {
                setLastUsedPrimaryMode(ScanMode.SingleScan)
                setLastUsedSecondaryMode(
                    when (configService.getConfig()?.wedge?.initialScanningMode) {
                        InitialScanningMode.SPEED -> ScanOptimization.Speed
                        else -> ScanOptimization.Accuracy
                    }
                )
            }
        }
    }
}
