/*
 * Turns the shared stream of app input events into the flows the main screen collects: Bluetooth
 * connection states, connect side effects, scan results, screen events and connection states.
 * Injected dependencies are fixed for the ViewModel's lifetime. Scope-backed dependencies are
 * looked up in the core or session Koin scope on every read. Each flow checks the current scan
 * phase or choice when an event or state arrives, not when collection starts.
 */
package com.belritra.keyboardwedge.ui.main

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bluetooth.BluetoothConnectionUseCase
import bluetooth.BluetoothConnectionState as ConnectionEvent
import choice.Choice
import choice.ChoiceProvider
import app.appupdate.ConfigRefreshAction
import app.configuration.ConfigurationState
import app.configuration.DeepLinkHandler
import pelnoto.connection.ConnectionController
import pelnoto.connection.ConnectionState
import core.CoreScope
import input.AppInputEvent
import app.input2.AppInputUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.licensing.ConfigurationSource
import app.navigation2.DynamicLinkHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.getScopeId
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import app.websocket.DeepLinkParser
import app.phase2.PhaseSource
import app.phase2.ScanPhase
import wedge.AppListener as SessionScope

class MainViewModel : ViewModel(), KoinComponent {
    private val scanner: ConfigRefreshAction by inject()
    private val inputParser: DynamicLinkHandler by inject()
    private val connection: AppInputUseCase by inject()
    private var configurationJob: Job? = null

    /**
     * A getter, not a stored field. Each read returns the existing scope for this id or creates
     * it, so a recreated scope yields new instances rather than ones held from an earlier scope.
     */
    private val coreScope: Scope
        get() = getKoin().getOrCreateScope<CoreScope>(CoreScope.getScopeId())

    private val sessionScope: Scope
        get() = getKoin().getOrCreateScope<SessionScope>(SessionScope.getScopeId())

    /**
     * Resolved again on every read, so each Bluetooth event talks to whatever the current session
     * scope provides.
     */
    private val connectionController: DeepLinkHandler
        get() = sessionScope.get()

    private val bluetoothConnection: BluetoothConnectionUseCase
        get() = sessionScope.get()

    private val phaseSource: PhaseSource
        get() = sessionScope.get()

    private val actionQueue: ConnectionController
        get() = coreScope.get()

    private val configurationSource: ConfigurationSource
        get() = coreScope.get()

    private val scanStateProvider: ChoiceProvider
        get() = coreScope.get()

    private val actionMapper: DeepLinkParser
        get() = coreScope.get()

    /**
     * The work runs in viewModelScope and stops when the ViewModel is cleared. A null intent
     * leaves the data string null as well.
     */
    fun handleInputData(intent: Intent?) {
        viewModelScope.launch {
            val input = inputParser.getDeepLink(intent)
            // Neither a resolved deep link nor raw intent data: refresh the configuration instead
            if (input.getOrNull() == null && intent?.dataString == null) scanner.invoke()
            // The result is forwarded even when it failed, together with the raw data string,
            // which may be null.
            connection.onDeepLinkResult(input, intent?.dataString)
        }
    }

    /**
     * Each Bluetooth link outside the scanning phase follows the connection of the session scope
     * it opens; the closed scanner's session reports no more.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun bluetoothConnectionEvents(): Flow<ConnectionEvent> = connection.getUiActions
        .filterIsInstance<AppInputEvent.BluetoothEvent>()
        .filter { phaseSource().value != ScanPhase.ScanningPhase }
        .flatMapLatest { bluetoothConnection.getConnectionState() }

    /**
     * Connects only in the idle phase, which is stricter than the other Bluetooth flows, since
     * those only exclude scanning. combine waits until both sides have emitted once and then fires
     * on every new value from either side. For example, if event A arrives while idle,
     * connect(A.link) runs; when Connected follows, handleDeepLink(A.link) runs; a later Connected
     * runs it again for A.
     */
    fun bluetoothConnect(): Flow<Unit> = combine(
        connection.getUiActions
            .filterIsInstance<AppInputEvent.BluetoothEvent>()
            .filter { phaseSource().value == ScanPhase.IdlePhase }
            .onEach { bluetoothConnection.connect(it.link) },
        bluetoothConnectionEvents().filterIsInstance<ConnectionEvent.Connected>()
    ) { event, _ -> connectionController.handleDeepLink(event.link) }

    /**
     * Exposes the phase flow itself, so it is read with the same values the filters check.
     */
    fun scanPhase(): Flow<ScanPhase> = phaseSource()

    /**
     * Runs once per event inside flatMapLatest. connect is issued before state is returned, so the
     * returned flow follows that request.
     */
    private fun handleAction(key: AppInputEvent.ScanEvent): Flow<ConnectionState> {
        // A new collector, bound to the ViewModel's lifetime, replaces the previous one for every
        // scan event handled.
        configurationJob?.cancel()
        configurationJob = configurationSource().launchIn(viewModelScope)
        return actionMapper.parse(key.link).let {
            actionQueue.run {
                connect(it.url, it.params)
                state
            }
        }
    }

    /**
     * Only events that arrive while the choice is ChoiceTwo start an action. A newer event cancels
     * collection of the previous state flow. States are dropped while the choice is ChoiceThree,
     * and this is checked for each state.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun actionResults(): Flow<ConnectionState> = connection.getUiActions
        .filterIsInstance<AppInputEvent.ScanEvent>()
        .filter { scanStateProvider() == Choice.ChoiceTwo }
        .flatMapLatest { handleAction(it) }
        .filter { scanStateProvider() != Choice.ChoiceThree }
        .cancellable()

    /**
     * Maps each input event to exactly one screen event. The when covers every case, so a new
     * event type must be added here.
     */
    fun uiState(): Flow<MainEvent> = connection.getUiActions.map {
        when (it) {
            is AppInputEvent.FindEvent -> MainEvent.JalsaRel(it.link)
            is AppInputEvent.CountEvent -> MainEvent.InventoryCount(it.link)
            is AppInputEvent.ScanEvent -> if (scanStateProvider() == Choice.ChoiceThree) MainEvent.Dismissed else MainEvent.NoOp
            AppInputEvent.EmptyEvent -> MainEvent.NoOp
            is AppInputEvent.BluetoothEvent -> if (phaseSource().value == ScanPhase.ScanningPhase) MainEvent.Dismissed else MainEvent.NoOp
        }
    }

    /**
     * The phase is checked after flatMapLatest, so a state emitted during scanning is dropped
     * while collection continues. Null states pass through.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun connectionEvents(): Flow<ConfigurationState?> = connection.getUiActions
        .filterIsInstance<AppInputEvent.BluetoothEvent>()
        .flatMapLatest { connectionController.getState() }
        .filter { phaseSource().value != ScanPhase.ScanningPhase }
        .cancellable()
}
