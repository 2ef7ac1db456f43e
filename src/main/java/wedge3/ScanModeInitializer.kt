package wedge3

import org.koin.core.component.KoinComponent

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
    private val scanModeStore: ScanController by lazy(ag.a_2.b()) {
        val component: KoinComponent = this
        (if (component is Kf.b_2) component.d() else component.q().g().d())
            .g(ScanController::class, null, null)
    }

    fun setInitialScanningMode() {
        // Runs in this scope's coroutineContext and returns at once, so callers do not wait for
        // the mode to be applied.
        launch {
            with(scanModeStore) {
                setScanMode(ScanMode.SingleScan)
                setScanOptimization(
                    when (configService.getConfig()?.wedge?.initialScanningMode) {
                        InitialScanningMode.SPEED -> ScanOptimization.Speed
                        else -> ScanOptimization.Accuracy
                    }
                )
            }
        }
    }
}
