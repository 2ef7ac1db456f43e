/*
 * Declares writing a scan phase and reading it as a StateFlow.
 */
package bluetooth.mode2

import kotlinx.coroutines.flow.StateFlow
import app.phase2.ScanPhase

interface BluetoothModePhaseRepository {
    fun setPhase(phase: ScanPhase)

    fun getPhaseFlow(): StateFlow<ScanPhase>
}
