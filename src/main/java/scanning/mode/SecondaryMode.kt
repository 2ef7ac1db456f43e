package scanning.mode

import app.barcode2.BarcodeResult
import kotlinx.coroutines.flow.Flow

/**
 * A scan optimisation (speed, accuracy, batch, batch count): the capture a primary mode runs and
 * takes its results from.
 */
interface SecondaryMode {
    /** Lets the capture report codes. */
    fun onStart()

    /** Stops the capture from reporting codes. */
    fun onStop()

    /** The codes the capture reports, a list per report. */
    fun scanResults(): Flow<List<BarcodeResult>>

    /** Readies the capture for the next code (clears what the last one left on screen). */
    suspend fun prepare()
}
