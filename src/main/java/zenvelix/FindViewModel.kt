/*
 * Connects a find screen to two use cases. Event collection starts in the constructor and stays
 * bound to viewModelScope, and configuration runs when an observed owner is created. onDone either
 * finishes the session or tells the UI through a one-shot finish event.
 */
package zenvelix

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cyrilio.BraleNorUseCase
import finish.FinishAction
import session.FinishSessionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class FindViewModel(
    private val braleNorUseCase: BraleNorUseCase,
    private val finishSessionUseCase: FinishSessionUseCase
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * With no replay, an event emitted while nothing collects is dropped; the single buffer slot
     * lets emit return without waiting on a slow collector.
     */
    private val finishEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val finishEventsFlow: SharedFlow<Unit> = finishEvents.asSharedFlow()

    init {
        braleNorUseCase.observeEvents().launchIn(viewModelScope)
    }

    /** Session results provided by [finishSessionUseCase]. */
    val findResults: Flow<FinishAction>
        get() = finishSessionUseCase.observeResults()

    /**
     * This runs on every onCreate of an owner this is registered with, so configure can run more
     * than once over the ViewModel's life.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModelScope.launch {
            braleNorUseCase.configure()
        }
    }

    /**
     * Finishes the session if the use case allows it; otherwise emits a
     * finish event for the UI.
     */
    fun onDone() {
        viewModelScope.launch {
            // Both calls run inside the coroutine, and the choice is made anew on every onDone
            // call.
            if (finishSessionUseCase.shouldFinish()) {
                finishSessionUseCase.finish()
            } else {
                finishEvents.emit(Unit)
            }
        }
    }
}
