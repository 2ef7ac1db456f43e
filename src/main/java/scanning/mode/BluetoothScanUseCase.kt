package scanning.mode

import app.barcode2.BarcodeResult
import kotlinx.coroutines.flow.Flow

/**
 * A primary scan mode (single scan, list building, Barcode Link or Bluetooth continuous scanning):
 * what happens with the codes its secondary mode reports.
 */
interface BluetoothScanUseCase {
    fun onStart()

    fun onStop()

    fun scanResults(): Flow<List<BarcodeResult>>

    /** False while switching away would lose something (e.g. a list not yet sent), so the user confirms first. */
    fun canSwitchMode(): Boolean

    fun setSecondaryMode(secondaryMode: SecondaryMode)

    /** Leaves the mode: drops its secondary mode and clears its state. */
    suspend fun stop()
}
