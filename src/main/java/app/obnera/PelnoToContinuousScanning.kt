/*
 * Runs continuous scanning by delegating to a replaceable secondary mode. For every result that
 * mode emits, it gives feedback, records the result as the last one and sends it with its
 * quantities. Start and stop calls pass straight to whichever mode is current. The empty mode is
 * used until setSecondaryMode is called, and again after stop.
 */
package app.obnera

import app.barcode2.toBarcodeWithQuantities
import lastresult.LastBarcodeResultUseCase
import feedback.FeedbackUseCase
import kotlinx.coroutines.flow.onEach
import scanning.mode.BluetoothScanUseCase
import scanning.mode.EmptySecondaryModeUseCase
import scanning.mode.SecondaryMode

class PelnoToContinuousScanning(
    private val emptySecondaryModeUseCase: EmptySecondaryModeUseCase,
    private val lastBarcodeResultUseCase: LastBarcodeResultUseCase,
    private val pelnoToUseCase: PelnoToUseCase,
    private val feedbackUseCase: FeedbackUseCase,
) : BluetoothScanUseCase {

    val isContinuousScanning: Boolean = true

    /**
     * scanResults takes its source flow from the mode that is current when it is called. The stop,
     * prepare and start calls for each result, however, go to whatever mode is current at that
     * moment.
     */
    private var secondaryMode: SecondaryMode = emptySecondaryModeUseCase

    override fun setSecondaryMode(secondaryMode: SecondaryMode) {
        this.secondaryMode = secondaryMode
    }

    override fun onStart() {
        secondaryMode.onStart()
    }

    override fun onStop() {
        secondaryMode.onStop()
    }

    /**
     * Each result runs the whole cycle below in order: stop, feedback, record, send, prepare,
     * start, so scanning goes on after each result.
     */
    override fun scanResults() =
        secondaryMode
            .scanResults()
            .onEach {
                secondaryMode.onStop()
                feedbackUseCase.start()
                lastBarcodeResultUseCase.update(it)
                pelnoToUseCase.sendData(it.toBarcodeWithQuantities().toList())
                secondaryMode.prepare()
                secondaryMode.onStart()
            }

    override fun canSwitchMode(): Boolean = true

    override suspend fun stop() {
        secondaryMode = emptySecondaryModeUseCase
    }
}
