/*
 * Turns list-button presses into a primary-mode toggle when the mode rules allow it, or otherwise
 * into a listButtonEvents signal while in list building.
 */
package app.scan.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import scan.mode.ScanMode

class ListButtonUseCase(private val mainScanUseCase: MainScanUseCase) {

    /**
     * The one-slot buffer lets tryEmit hold one press for a slow collector; further presses are
     * dropped while it is full.
     */
    private val listButtonChannel = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val listButtonEvents: Flow<Unit> = listButtonChannel

    private fun ScanMode.isListMode(): Boolean = this == ScanMode.ListBuilding

    suspend fun onListButtonPressed() {
        when {
            mainScanUseCase.checkModeRules() -> mainScanUseCase.togglePrimaryMode()
            mainScanUseCase.state.value.primaryMode.isListMode() -> listButtonChannel.tryEmit(Unit)
        }
    }
}
