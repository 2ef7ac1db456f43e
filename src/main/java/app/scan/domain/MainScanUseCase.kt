/*
 * Keeps the scan screen's primary mode and secondary optimization in a state flow, filled from
 * modeRules by initState, and hands every other ModeUseCase member to the wrapped instance. Every
 * change is first checked against the modes modeRules lists as available. A primary change waits
 * for modeUseCase to confirm the switch, then picks a matching optimization. Any change also
 * records the new values as last used on the engine.
 */
package app.scan.domain

import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scanning.mode.ModeUseCase
import scan.mode.ScanController
import scan.mode.ScanMode
import scan.mode.ScanOptimization

class MainScanUseCase(
    private val modeUseCase: ModeUseCase,
    private val modeRules: ModeRules,
) : ModeUseCase by modeUseCase, KoinComponent {
    /**
     * The engine is looked up through Koin on first use, not when this class is built.
     */
    private val engineLazy: Lazy<ScanController> = inject()
    private fun getEngine(): ScanController = engineLazy.value

    /**
     * Placeholder state until initState runs; initState treats primaryMode Unknown as the sign
     * that no state has been loaded yet.
     */
    private val stateFlow: MutableStateFlow<MainState> = MutableStateFlow(
        MainState(
            primaryMode = ScanMode.Unknown,
            secondaryMode = ScanOptimization.Unknown,
            availablePrimaryModes = emptyList(),
            availableSecondaryModes = emptyList(),
        )
    )

    suspend fun togglePrimaryMode() {
        // Holds the mode read before any switch, so after ListBuilding becomes SingleScan the
        // second check does not flip it back; any other mode is left unchanged.
        val newMode = stateFlow.value.primaryMode
        if (newMode == ScanMode.ListBuilding) {
            setPrimaryMode(ScanMode.SingleScan)
        }

        if (newMode == ScanMode.SingleScan) {
            setPrimaryMode(ScanMode.ListBuilding)
        }
    }

    private suspend fun setPrimaryMode(newMode: ScanMode) {
        // Unavailable modes return before a switch is requested, so no confirmation is awaited for
        // them.
        if (!isPrimaryModeAvailable(newMode)) return

        // Stays suspended until the requestSwitchMode callback fires; cancelling the caller ends
        // the wait.
        awaitModeSwitchConfirmed()

        stateFlow.update { currentState ->
            val nearestSecondary = calculateSecondaryMode(newMode, currentState.secondaryMode)
            // Speed is used when calculateSecondaryMode finds no available optimization for the
            // new mode.
            val newSecondaryOptimization = nearestSecondary ?: ScanOptimization.Speed
            // The engine is told only about values that actually change.
            if (newMode != currentState.primaryMode) {
                getEngine().setLastUsedPrimaryMode(newMode)
            }
            if (newSecondaryOptimization != currentState.secondaryMode) {
                getEngine().setLastUsedSecondaryMode(newSecondaryOptimization)
            }

            currentState.copy(
                primaryMode = newMode,
                secondaryMode = newSecondaryOptimization,
                availableSecondaryModes = modeRules.getAvailableSecondaryModes(newMode),
            )
        }
    }

    private suspend fun calculateSecondaryMode(
        newMode: ScanMode,
        oldMode: ScanOptimization,
    ): ScanOptimization? {
        // Keeps the old optimization if allowed, else tries Accuracy, Speed, Batch, BatchCount in
        // that order; e.g. old Batch with only Speed and BatchCount allowed returns Speed.
        if (isSecondaryModeAvailable(oldMode, newMode)) return oldMode
        if (isSecondaryModeAvailable(ScanOptimization.Accuracy, newMode)) return ScanOptimization.Accuracy
        if (isSecondaryModeAvailable(ScanOptimization.Speed, newMode)) return ScanOptimization.Speed
        if (isSecondaryModeAvailable(ScanOptimization.Batch, newMode)) return ScanOptimization.Batch
        if (isSecondaryModeAvailable(ScanOptimization.BatchCount, newMode)) return ScanOptimization.BatchCount
        return null
    }

    // Suspends until the mode use case reports that the switch was confirmed.
    private suspend fun awaitModeSwitchConfirmed() = suspendCancellableCoroutine<Unit> { continuation ->
        modeUseCase.requestSwitchMode { continuation.resume(Unit) }
    }


    suspend fun setSecondaryMode(secondaryMode: ScanOptimization) {
        val currentPrimaryMode = stateFlow.value.primaryMode
        // Availability is checked against the primary mode read here, before the update.
        if (!isSecondaryModeAvailable(secondaryMode, currentPrimaryMode)) return

        stateFlow.update { currentState ->
            if (secondaryMode != currentState.secondaryMode) {
                getEngine().setLastUsedSecondaryMode(secondaryMode)
            }
            currentState.copy(
                secondaryMode = secondaryMode,
            )
        }
    }

    private suspend fun getInitialMainState(): MainState {
        val mode = modeRules.getInitialPrimaryMode()
        val optimization = modeRules.getInitialSecondaryMode()
        // The stored initial optimization is kept only if the initial primary mode allows it,
        // using the same fallback order and Speed default.
        val defaultOptimization = calculateSecondaryMode(mode, optimization) ?: ScanOptimization.Speed

        return MainState(
            primaryMode = mode,
            secondaryMode = defaultOptimization,
            availablePrimaryModes = modeRules.getAvailablePrimaryModes(),
            availableSecondaryModes = modeRules.getAvailableSecondaryModes(mode),
        )
    }

    val state: StateFlow<MainState>
        get() = stateFlow

    suspend fun initState() {
        // Only replaces the state while primaryMode is still Unknown, so repeated calls keep modes
        // already chosen.
        stateFlow.update { currentState ->
            if (currentState.primaryMode == ScanMode.Unknown) {
                getInitialMainState()
            } else {
                currentState
            }
        }
    }

    private suspend fun isPrimaryModeAvailable(mode: ScanMode): Boolean {
        return modeRules.getAvailablePrimaryModes().contains(mode)
    }

    private suspend fun isSecondaryModeAvailable(mode: ScanOptimization, currentMode: ScanMode): Boolean {
        return modeRules.getAvailableSecondaryModes(currentMode).contains(mode)
    }

    suspend fun checkModeRules(): Boolean {
        return modeRules.isEnabled();
    }
}
