/*
 * Exposes the repository's scan-phase StateFlow through the PhaseSource call interface.
 */
package bluetooth.mode2

import kotlinx.coroutines.flow.StateFlow
import app.phase2.PhaseSource
import app.phase2.ScanPhase

class BluetoothModePhaseProvider(
    private val repository: BluetoothModePhaseRepository,
) : PhaseSource {
    override fun invoke(): StateFlow<ScanPhase> = repository.getPhaseFlow()
}
