package bluetooth.mode2

import kotlinx.coroutines.flow.StateFlow
import app.phase2.ScanPhase

interface BluetoothModePhaseRepository {
    fun setPhase(phase: ScanPhase)

    /**
     * The flow's element type is nullable, so collectors must handle a null phase.
     */
    fun getPhaseFlow(): StateFlow<ScanPhase?>
}
