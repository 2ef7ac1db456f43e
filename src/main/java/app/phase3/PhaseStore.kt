/*
 * Holds the current scan phase in a state flow that starts at IdlePhase.
 */
package app.phase3

import app.phase2.ScanPhase
import bluetooth.mode2.BluetoothModePhaseRepository
import kotlinx.coroutines.flow.MutableStateFlow

class PhaseStore : BluetoothModePhaseRepository {
    private val phaseState = MutableStateFlow<ScanPhase>(ScanPhase.IdlePhase)

    override fun setPhase(phase: ScanPhase) {
        getPhaseFlow().value = phase
    }

    /**
     * Returns the mutable flow itself, so callers can also write phases directly without going
     * through setPhase.
     */
    override fun getPhaseFlow(): MutableStateFlow<ScanPhase> = phaseState
}
