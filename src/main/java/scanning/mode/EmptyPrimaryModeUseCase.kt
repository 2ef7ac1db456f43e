/*
 * A primary scan mode that does nothing: its lifecycle and secondary-mode calls are empty, it
 * emits no scan results and it always allows switching.
 */
package scanning.mode

import app.barcode2.BarcodeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class EmptyPrimaryModeUseCase : BluetoothScanUseCase{
    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun scanResults(): Flow<List<BarcodeResult>> {
        return emptyFlow()
    }

    override fun canSwitchMode(): Boolean {
        return true
    }

    override fun setSecondaryMode(secondaryMode: SecondaryMode) {

    }

    override suspend fun stop() {

    }
}
