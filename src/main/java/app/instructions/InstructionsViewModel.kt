/*
 * Drives the instructions screen by reading the mode from saved state, falling back to
 * LOAD_AND_FIND, and publishing the matching view state from the provider. Actions sent to uiInput
 * are routed to the navigator: Dismiss goes to the destination built for the current mode, and
 * OpenUrl passes its link on.
 */
package app.instructions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.NavigationCommands
import com.belritra.jalsarel.instructions.presentation.InstructionsMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class InstructionsViewModel(
    private val navigator: NavigationCommands,
    private val instructionsStepMapper: InstructionsStateProvider,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private fun getMode(): InstructionsMode {
        // A missing key gives null, so the default mode applies.
        val mode = savedStateHandle.get<InstructionsMode>("instructionsMode")
        return mode ?: InstructionsMode.LOAD_AND_FIND
    }

    private fun navigateToInstructions() {
        navigator.navigateTo(
            when (getMode()) {
                InstructionsMode.LOAD_AND_FIND -> CloseScannerUseCase.loadAndFind()
                InstructionsMode.CREATE_AND_FIND -> CloseScannerUseCase.createAndFind()
            }
        )
    }

    /**
     * One extra buffer slot lets a non-suspending tryEmit succeed while the collector is still
     * handling the previous action.
     */
    val uiInput = MutableSharedFlow<InstructionAction>(extraBufferCapacity = 1)

    /**
     * This block must stay below uiInput, because initializers run in source order and uiInput
     * would otherwise still be null here.
     */
    init {
        observeUiInput()
    }

    // Emits the state that fits the saved instructions mode
    val state: StateFlow<InstructionsViewState> = flow {
        emit(
            when (getMode()) {
                // LOAD_AND_FIND, which is also the fallback, maps to the secondary state rather
                // than the primary one.
                InstructionsMode.LOAD_AND_FIND -> instructionsStepMapper.secondaryState()
                InstructionsMode.CREATE_AND_FIND -> instructionsStepMapper.primaryState()
            }
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initialState)

    private fun observeUiInput() {
        uiInput.onEach { action ->
            when (action) {
                InstructionAction.Dismiss -> navigateToInstructions()
                is InstructionAction.OpenUrl -> openUrl(action.url)
            }
        }.launchIn(viewModelScope)
    }

    private fun openUrl(url: String) {
        navigator.navigateToLink(url)
    }

    companion object
}
