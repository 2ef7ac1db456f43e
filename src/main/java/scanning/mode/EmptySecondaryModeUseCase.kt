/*
 * A secondary scan mode that does nothing: its lifecycle and prepare calls are empty, and its scan
 * result flow completes without emitting.
 */
package scanning.mode

import app.barcode2.BarcodeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class EmptySecondaryModeUseCase :SecondaryMode {
    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun scanResults(): Flow<List<BarcodeResult>> {
        return emptyFlow()
    }

    override suspend fun prepare() {

    }
}
