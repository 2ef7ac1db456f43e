/*
 * Turns update inputs into UI events for the fragment. input launches each action in
 * viewModelScope. Update state comes from the use case on checks or from the state source on card
 * taps. emitUpdateState then decides whether a dialog event goes out, using a flag that lasts as
 * long as the view model.
 */
package appupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appupdate.AppUpdateState
import app.appupdate.AppUpdateStateSource
import app.appupdate.AppUpdateUseCase
import app.appupdate.UpdatePriority
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AppUpdateViewModel(
    private val appUpdateStateObserver: AppUpdateStateSource,
    private val appUpdateUseCase: AppUpdateUseCase,
) : ViewModel() {

    /**
     * No replay and one spare slot: tryEmit never suspends, and an event is dropped when nothing
     * collects or the slot is already full.
     */
    private val uiEvents = MutableSharedFlow<UpdateUiEvent>(extraBufferCapacity = 1)
    private val dialogShown = AtomicBoolean(false)

    fun getUiEvents(): Flow<UpdateUiEvent> = uiEvents

    fun input(input: AppUpdateInput) {
        viewModelScope.launch {
            when (input) {
                AppUpdateInput.CheckUpdate -> checkUpdate()
                AppUpdateInput.CardTapped -> cardTapped()
                AppUpdateInput.DismissDialog -> sendExit()
                AppUpdateInput.UpdateClicked -> sendOpenStore()
            }
        }
    }

    private fun updateAvailableFlow(): Flow<AppUpdateState.UpdateAvailable> {
        return appUpdateStateObserver.getState().filterIsInstance<AppUpdateState.UpdateAvailable>()
    }

    private suspend fun cardTapped() {
        // Suspends until the source reports an available update. An ask-admin update forces the
        // dialog; any other goes straight to the store.
        val appUpdate = updateAvailableFlow().first()

        if (appUpdate.askAdmin) {
            emitUpdateState(appUpdate, true)
        } else {
            sendOpenStore()
        }
    }

    private suspend fun checkUpdate() {
        when (val state = appUpdateUseCase.getAppUpdateState()) {
            AppUpdateState.UpToDate -> uiEvents.tryEmit(UpdateUiEvent.Idle)
            is AppUpdateState.UpdateAvailable -> emitUpdateState(state, false)
        }
    }

    // The dialog is shown only once, unless the update is immediate or it is explicitly requested.
    private fun emitUpdateState(
        appUpdate: AppUpdateState.UpdateAvailable,
        showAnyway: Boolean,
    ) {
        // Example: a first non-immediate result emits and sets the flag, and later checks emit
        // nothing. An Immediate result emits every time, with requiredUpdate set to true.
        if (!dialogShown.get() || appUpdate.updatePriority == UpdatePriority.Immediate || showAnyway) {
            dialogShown.set(true)

            uiEvents.tryEmit(
                UpdateUiEvent.ShowUpdateDialog(
                    askAdmin = appUpdate.askAdmin,
                    requiredUpdate = appUpdate.updatePriority == UpdatePriority.Immediate,
                )
            )
        }
    }

    private fun sendOpenStore() {
        uiEvents.tryEmit(UpdateUiEvent.OpenStore)
    }

    private fun sendExit() {
        uiEvents.tryEmit(UpdateUiEvent.Exit)
    }
}
