package bluetooth.mode2

import Re.Q_2
import app.phase2.PhaseSource
import app.phase2.ScanPhase

/**
 * Exposes the repository's phase flow as a PhaseSource. It keeps no state of its own.
 */
class BluetoothModePhaseProvider(
    private val repository: BluetoothModePhaseRepository,
) : PhaseSource {
    override fun invoke(): Q_2<ScanPhase?> = repository.getPhaseFlow()
}
