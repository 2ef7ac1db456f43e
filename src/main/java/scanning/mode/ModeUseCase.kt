/*
 * Contract for the active scanning mode, covering lifecycle hooks, result streams, a
 * confirm-before-switch handshake, switching status and selecting modes from a MainState.
 */
package scanning.mode

import app.scan.domain.MainState
import app.barcode2.BarcodeResult
import kotlinx.coroutines.flow.Flow

interface ModeUseCase {
    fun onStart()
    fun onStop()
    fun scanResults() : Flow<List<BarcodeResult>>

    fun reset()
    fun requestSwitchMode(onSwitchModeConfirmed: () -> Unit)
    fun confirmSwitchMode()

    fun getCurrentItems() : Flow<List<BarcodeResult>>
    fun isSwitching() : Flow<Boolean>
    suspend fun applyState(state: MainState)
}
