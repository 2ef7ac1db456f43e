/*
 * Forwards connect, disconnect and reset to a repository, and gates connect on a shared phase from
 * PhaseHolder: ChoiceTwo allows an attempt, and ChoiceOne marks one in progress. Each state
 * emission first updates the phase, then logs an analytics event on Connected; both run only while
 * state is collected, once per collector.
 */
package pelnoto.connection

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.phase.PhaseHolder
import choice.Choice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class ConnectionControllerImpl(
    private val analytics: EventHandler,
    private val repository: ConnectionRepository,
    private val pelnoToPhaseUseCase: PhaseHolder,
) : ConnectionController {

    override val state: Flow<ConnectionState> = repository.state
        .onEach(::updatePhase)
        .onEach(::trackConnectedEvent)

    override fun reset() {
        repository.reset()
    }

    override fun connect(url: String, param: LinkConnectionParams) {
        // A second call while the phase is ChoiceOne returns without connecting.
        if (pelnoToPhaseUseCase() != Choice.ChoiceTwo) return
        pelnoToPhaseUseCase.setPhase(Choice.ChoiceOne)

        repository.connect(url, param)
    }

    private fun updatePhase(connectionState: ConnectionState) {
        val phase = pelnoToPhaseUseCase()
        if (phase != Choice.ChoiceOne) return

        // Disconnected or Error reopens the gate; Idle, Connecting, Reconnecting and Connected
        // leave it unchanged.
        when (connectionState) {
            is ConnectionState.Disconnected,
            is ConnectionState.Error -> pelnoToPhaseUseCase.setPhase(Choice.ChoiceTwo)

            else -> Unit
        }
    }

    private fun trackConnectedEvent(connectionState: ConnectionState) {
        if (connectionState is ConnectionState.Connected) {
            analytics.handleEvent(AppEvent.DeviceLinkedCloud)
        }
    }

    override fun disconnect() {
        repository.disconnect()
    }
}
