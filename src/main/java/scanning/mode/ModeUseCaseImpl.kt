/*
 * Selects and drives the active primary and secondary scan modes from a MainState. applyState maps
 * the state's ScanMode and ScanOptimization to injected use cases and sends feedback events for
 * real mode changes. It then stops the outgoing primary if it changed and attaches the secondary
 * to the new primary. While scanResults is collected, the current primary's results are relayed
 * into a shared flow that getCurrentItems exposes. Switching uses a handshake: requestSwitchMode
 * runs the callback at once or stores it and signals switching until confirmSwitchMode.
 */
package scanning.mode

import dorvidor.DorviDorUseCase
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.barcode2.BarcodeResult
import app.obnera.PelnoToContinuousScanning
import app.scan.domain.MainState
import batch.domain.BatchScanUseCase
import bluetooth2.BluetoothModeContinuousScanningUseCase as BluetoothContinuousScanner
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import listbuilding.ListBuildingUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scan.mode.ScanMode
import scan.mode.ScanOptimization
import scanning.batch.BatchCountUseCase
import singlescan.SingleScanUseCase
import app.speed.SpeedScanUseCase

class ModeUseCaseImpl(
    private val emptyPrimaryModeUseCase: EmptyPrimaryModeUseCase,
    private val emptySecondaryModeUseCase: EmptySecondaryModeUseCase,
    private val singleScanUseCase: SingleScanUseCase,
    private val listBuildingUseCase: ListBuildingUseCase,
    private val pelnoToContinuousScanningUseCase: PelnoToContinuousScanning,
    private val bluetoothModeContinuousScanningUseCase: BluetoothContinuousScanner,
    private val speedScanUseCase: SpeedScanUseCase,
    private val dorviDorUseCase: DorviDorUseCase,
    private val batchScanUseCase: BatchScanUseCase,
    private val batchCountUseCase: BatchCountUseCase,
) : ModeUseCase, KoinComponent {
    private val feedback: EventHandler by inject()
    /**
     * Starts as the empty mode, so lifecycle calls before the first applyState do nothing, and the
     * first real switch sends no feedback.
     */
    private var currentPrimaryUseCase: BluetoothScanUseCase = emptyPrimaryModeUseCase
    private var currentSecondaryUseCase: SecondaryMode = emptySecondaryModeUseCase
    /**
     * Defaults to a no-op, so confirming with nothing pending only clears the switching flag.
     */
    private var pendingSwitchCallback: () -> Unit = {}
    /**
     * Conflated, so only the latest flag is kept and trySend never suspends. Being a channel, each
     * value goes to one collector rather than to all of them.
     */
    private val switchingState = Channel<Boolean>(Channel.CONFLATED)
    /**
     * There is no replay, so a new collector of getCurrentItems sees only lists emitted after it
     * subscribes. The one extra buffer slot lets emit return without waiting for a slow collector.
     */
    private val scanResultsFlow = MutableSharedFlow<List<BarcodeResult>>(replay = 0, extraBufferCapacity = 1)

    private fun resolvePrimaryUseCase(primaryMode: ScanMode): BluetoothScanUseCase =
        when (primaryMode) {
            ScanMode.SingleScan -> singleScanUseCase
            ScanMode.ListBuilding -> listBuildingUseCase
            ScanMode.PelnoToContinuousScanning -> pelnoToContinuousScanningUseCase
            ScanMode.BluetoothModeContinuousScanning -> bluetoothModeContinuousScanningUseCase
            ScanMode.Unknown -> emptyPrimaryModeUseCase
        }

    private fun resolveSecondaryUseCase(secondaryMode: ScanOptimization): SecondaryMode =
        when (secondaryMode) {
            ScanOptimization.Speed -> speedScanUseCase
            ScanOptimization.Accuracy -> dorviDorUseCase
            ScanOptimization.Batch -> batchScanUseCase
            ScanOptimization.BatchCount -> batchCountUseCase
            ScanOptimization.Unknown -> emptySecondaryModeUseCase
        }

    private fun updatePrimaryFeedback(primaryModeUseCase: BluetoothScanUseCase) {
        // No feedback is sent when leaving the empty mode or when reapplying the same mode. For
        // example, moving from single scan to list building sends ScanListOn.
        val noFeedbackNeeded = currentPrimaryUseCase == emptyPrimaryModeUseCase
                || currentPrimaryUseCase == primaryModeUseCase

        if (!noFeedbackNeeded) {
            when (primaryModeUseCase) {
                listBuildingUseCase -> feedback.handleEvent(AppEvent.ScanListOn)
                else -> Unit
            }
        }
    }

    private fun updateSecondaryFeedback(
        secondaryModeUseCase: SecondaryMode,
        secondaryMode: ScanOptimization,
    ) {
        // The same skip rule applies here. Batch and BatchCount share one event, and Unknown sends
        // nothing.
        val noFeedbackNeeded = currentSecondaryUseCase == emptySecondaryModeUseCase
                || currentSecondaryUseCase == secondaryModeUseCase

        if (!noFeedbackNeeded) {
            val event = when (secondaryMode) {
                ScanOptimization.Accuracy -> AppEvent.SwitchMode.Accuracy
                ScanOptimization.Speed -> AppEvent.SwitchMode.Speed
                ScanOptimization.Batch,
                ScanOptimization.BatchCount -> AppEvent.SwitchMode.Batch
                ScanOptimization.Unknown -> null
            }

            if (event != null) feedback.handleEvent(event)
        }
    }

    private suspend fun switchMode(
        primaryMode: BluetoothScanUseCase,
        secondaryMode: SecondaryMode,
    ) {
        // Only an outgoing primary is stopped. Reapplying the same primary keeps it running but
        // still re-sets its secondary.
        if (currentPrimaryUseCase != primaryMode) {
            currentPrimaryUseCase.stop()
        }
        currentPrimaryUseCase = primaryMode
        primaryMode.setSecondaryMode(secondaryMode)
        currentSecondaryUseCase = secondaryMode
    }

    override fun onStart() {
        currentPrimaryUseCase.onStart()
    }

    override fun onStop() {
        currentPrimaryUseCase.onStop()
    }

    override fun scanResults(): Flow<List<BarcodeResult>> {
        // Relaying happens only while the caller collects this flow. Because the primary is
        // captured when scanResults is called, a later applyState needs a fresh call.
        return currentPrimaryUseCase.scanResults().onEach { results ->
            val resultsToEmit = when(currentPrimaryUseCase) {
                is ListBuildingUseCase -> {
                    // In list-building mode the relayed list is the staged barcodes rather than
                    // the raw scan results.
                    listBuildingUseCase.stagedBarcodes.value.map { it.result }
                }
                else -> results
            }
            scanResultsFlow.emit(resultsToEmit)
        }
    }

    override fun reset() {
        // Clears the switching flag without running the pending callback.
        switchingState.trySend(false)
    }

    override fun requestSwitchMode(onSwitchModeConfirmed: () -> Unit) {
        // If the primary allows switching, the callback runs immediately. Otherwise the callback
        // is stored and true is signalled so the caller can ask the user to confirm.
        if (currentPrimaryUseCase.canSwitchMode()) {
            onSwitchModeConfirmed()
        } else {
            pendingSwitchCallback = onSwitchModeConfirmed
            switchingState.trySend(true)
        }
    }

    override fun confirmSwitchMode() {
        switchingState.trySend(false)
        pendingSwitchCallback.invoke()
    }

    override fun getCurrentItems(): Flow<List<BarcodeResult>> {
        return scanResultsFlow
    }

    override fun isSwitching(): Flow<Boolean> {
        return switchingState.receiveAsFlow()
    }

    override suspend fun applyState(state: MainState) {
        val primaryModeUseCase = resolvePrimaryUseCase(state.primaryMode)
        val secondaryModeUseCase = resolveSecondaryUseCase(state.secondaryMode)

        // Feedback must be computed before switchMode, because it compares against the current use
        // cases that switchMode overwrites.
        updatePrimaryFeedback(primaryModeUseCase)
        updateSecondaryFeedback(secondaryModeUseCase, state.secondaryMode)

        switchMode(primaryModeUseCase, secondaryModeUseCase)
    }
}
