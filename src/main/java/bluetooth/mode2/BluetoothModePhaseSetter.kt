/*
 * Passes every phase given to this PhaseListener straight to the repository's setPhase.
 */
package bluetooth.mode2

import app.phase2.PhaseListener
import app.phase2.ScanPhase

class BluetoothModePhaseSetter(
    private val repository: BluetoothModePhaseRepository,
) : PhaseListener {
    override fun setPhase(phase: ScanPhase) {
        repository.setPhase(phase)
    }
}
