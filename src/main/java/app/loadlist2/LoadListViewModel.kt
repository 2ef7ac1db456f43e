/*
 * Connects the load list use case and the scanning controls to the screen. A collector started in
 * init copies the parts and items of each LoadListState into a state flow that the screen
 * observes. A second, combined flow decides when to show an FAQ hint, using a five-second timer,
 * the parts value and a dismissal flag. The capture methods forward to the camera, session and
 * barcode switches. startCapture starts the session before turning the camera on, and
 * shutdownCapture does the same steps in reverse order.
 */
package app.loadlist2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loadlist.LoadListState
import app.loadlist.LoadListUseCase
import app.scanning.control.BarcodeCaptureSwitch
import app.scanning.control.CameraSwitch
import app.scanning.control.ScanSessionController
import usecase.SessionUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class LoadListViewModel(
    private val dataCaptureViewProvider: SessionUseCase,
    private val cameraUseCase: CameraSwitch,
    private val dataCaptureContextUseCase: ScanSessionController,
    private val barcodeCaptureUseCase: BarcodeCaptureSwitch,
    private val loadListUseCase: LoadListUseCase
) : ViewModel() {
    /**
     * Becomes true when the user dismisses the hint and is never reset, so the hint stays hidden
     * for the rest of this view model's life.
     */
    private val faqMessageShown = MutableStateFlow(false)

    // Emits false at once and true after a five second delay
    private fun autoShowFaqMessage(): Flow<Boolean> = flow {
        emit(false)
        delay(5000)
        emit(true)
    }

    private val mutableUiState = MutableStateFlow(LoadListUiStateHolder.initialState)
    val uiState: StateFlow<LoadListUiState> get() = mutableUiState

    /**
     * True only once five seconds have passed, no parts have arrived and the hint was not
     * dismissed; it turns false again when the first part arrives. Eager sharing starts the delay
     * when the view model is created.
     */
    val faqMessageFlow = combine(faqMessageShown, autoShowFaqMessage(), uiState) { faqShown, autoShow, state ->
        autoShow && state.parts == null && !faqShown
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val dataCaptureView get() = dataCaptureViewProvider

    init {
        // Collection runs in viewModelScope, so it ends when the view model is cleared.
        loadListUseCase.observeState()
            .onEach { updateUiState(it) }
            .launchIn(viewModelScope)

        faqMessageFlow.launchIn(viewModelScope)
    }

    private fun updateUiState(loadListState: LoadListState) {
        // Both fields are overwritten on every emission, so nothing from an earlier use case state
        // survives.
        mutableUiState.update {
            it.copy(
                parts = loadListState.parts,
                items = loadListState.items
            )
        }
    }

    fun dismissFaqMessage() {
        faqMessageShown.update { true }
    }

    fun stopBarcodeCapture() {
        barcodeCaptureUseCase.disable()
    }

    fun startBarcodeCapture() {
        barcodeCaptureUseCase.enable()
    }

    fun startCapture() {
        dataCaptureContextUseCase.start()
        cameraUseCase.turnOn()
    }

    fun shutdownCapture() {
        cameraUseCase.turnOff()
        dataCaptureContextUseCase.stop()
    }
}
