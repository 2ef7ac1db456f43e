/*
 * Passes zoom saving and readiness checks to the scanner's speed or accuracy methods, picked by
 * the main scan use case's current secondary mode.
 */
package app.camera


import scan.mode.ScanOptimization
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.scan.domain.MainScanUseCase

/**
 * Sets the zoom and checks readiness of the scanner for the current scan mode.
 */
class ScanController(private val mainScanUseCase: MainScanUseCase) : KoinComponent {
    private val scanner: scan.mode.ScanController by inject()
    /**
     * Read again on every access, so each call follows the mode in effect at that moment.
     */
    private val mode
        get() = mainScanUseCase.state.value.secondaryMode

    suspend fun setZoomedIn(zoomedIn: Boolean) {
        // In any other mode nothing is saved.
        when (mode) {
            ScanOptimization.Speed -> scanner.saveSpeedModeZoom(zoomedIn)
            ScanOptimization.Accuracy -> scanner.saveAccuracyModeZoom(zoomedIn)
            else -> {}
        }
    }

    /**
     * Any mode other than Speed or Accuracy returns false without calling the scanner.
     */
    suspend fun isReady(): Boolean = when (mode) {
        ScanOptimization.Speed -> scanner.loadSpeedModeZoom()
        ScanOptimization.Accuracy -> scanner.loadAccuracyModeZoom()
        else -> false
    }
}
