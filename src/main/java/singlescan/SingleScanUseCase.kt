package singlescan

import app.barcode2.BarcodeResult
import app.barcode2.toBarcodeWithQuantities
import app.scan.domain.CompleteJourneyUseCase
import feedback.FeedbackUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import scanning.mode.BluetoothScanUseCase
import scanning.mode.EmptySecondaryModeUseCase
import scanning.mode.SecondaryMode

/**
 * Single scan: the first result stops the capture and completes the journey with its barcodes.
 */
class SingleScanUseCase(
    private val emptySecondaryModeUseCase: EmptySecondaryModeUseCase,
    private val feedbackUseCase: FeedbackUseCase,
    private val completeJourneyUseCase: CompleteJourneyUseCase,
) : BluetoothScanUseCase {

    private var secondaryMode: SecondaryMode = emptySecondaryModeUseCase

    override fun onStart() {
        secondaryMode.onStart()
    }

    override fun onStop() {
        secondaryMode.onStop()
    }

    override fun scanResults(): Flow<List<BarcodeResult>> =
        secondaryMode.scanResults().onEach {
            secondaryMode.onStop()
            feedbackUseCase.start()
            completeJourneyUseCase.completeJourney(it.toBarcodeWithQuantities().toList())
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
