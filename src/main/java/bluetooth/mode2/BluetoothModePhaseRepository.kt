package bluetooth.mode2

import Re.Q_2
import app.phase2.ScanPhase

interface BluetoothModePhaseRepository {
    fun setPhase(phase: ScanPhase)

    /**
     * The flow's element type is nullable, so collectors must handle a null phase.
     */
    fun getPhaseFlow(): Q_2<ScanPhase?>
}
