/*
 * Runs continuous Bluetooth scanning on top of a swappable secondary mode. Each batch of results
 * from that mode pauses the mode, triggers feedback, stores the batch, sends it as barcodes with
 * quantities over Bluetooth, and then prepares and restarts the mode. setSecondaryMode replaces
 * the mode, and stop() falls back to the empty mode.
 */
package bluetooth2

import app.barcode2.BarcodeResult
import app.barcode2.toBarcodeWithQuantities
import app.scanresults.ScanResultsStore
import feedback.FeedbackUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import scanning.mode.BluetoothScanUseCase
import scanning.mode.EmptySecondaryModeUseCase
import scanning.mode.SecondaryMode

class BluetoothModeContinuousScanningUseCase(private val emptySecondaryModeUseCase: EmptySecondaryModeUseCase, private val lastBarcodeResultUseCase: ScanResultsStore, private val bluetoothModeUseCase: BluetoothModeUseCase, private val feedbackUseCase: FeedbackUseCase) :
    BluetoothScanUseCase {

    private var secondaryMode: SecondaryMode = emptySecondaryModeUseCase

    override fun onStart() {
        secondaryMode.onStart()
    }

    override fun onStop() {
        secondaryMode.onStop()
    }

    /**
     * The source flow comes from the mode set when scanResults is called, while the onStop,
     * prepare and onStart calls use whichever mode is set when each batch arrives.
     */
    override fun scanResults(): Flow<List<BarcodeResult>> =
        secondaryMode.scanResults().onEach {
            secondaryMode.onStop()
            feedbackUseCase.start()
            lastBarcodeResultUseCase.setBarcodeResults(it)


            // Results are stored before sending, so if sendData throws they stay stored while
            // prepare and onStart are skipped.
            bluetoothModeUseCase.sendData(it.toBarcodeWithQuantities().toList())

            secondaryMode.prepare()
            secondaryMode.onStart()
        }

    override fun canSwitchMode(): Boolean {
        return true
    }

    override fun setSecondaryMode(secondaryMode: SecondaryMode) {
        this.secondaryMode = secondaryMode
    }

    override suspend fun stop() {
        secondaryMode = emptySecondaryModeUseCase
    }
}
