/*
 * Exposes overview state as a StateFlow and messages as a Flow, takes input as OverviewAction
 * through setInput and as AppEvent through onEvent, and yields OverviewEvent values from
 * getOverviewConfigs.
 */
package app.overview

import app.analytics2.AppEvent
import base.BaseViewModel
import app.messages2.MessageKind
import com.belritra.keyboardwedge.ui.configs.overview.OverviewAction
import com.belritra.keyboardwedge.ui.configs.overview.OverviewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface OverviewViewModel : BaseViewModel {
    val state: StateFlow<OverViewState>
    val events: Flow<MessageKind>

    fun setInput(input: OverviewAction)
    fun getOverviewConfigs(): Flow<OverviewEvent>
    fun onEvent(event: AppEvent)

    fun clear()
}
