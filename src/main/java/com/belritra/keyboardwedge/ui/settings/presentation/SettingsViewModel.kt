/*
 * Exposes the settings screen's state as StateFlows derived from the use case's flows, and turns
 * user actions into use-case calls or one-off navigation events. Each derived flow uses
 * SharingStarted.Lazily with a default value, so upstream collection starts with the first
 * subscriber and lasts as long as viewModelScope. Navigation goes through one shared event flow,
 * which is fed by both action handling and the sync watcher.
 */
package com.belritra.keyboardwedge.ui.settings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.keyboard.RefreshState
import app.keyboard.SettingsUseCase
import app.keyboard.SyncState
import app.keyboard.KeyboardSizeSettingsDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import settings.ConfigState
import settings.SettingsData
import settings.SettingsEntry
import settings.defaultConfigState
import settings.defaultSettingsData
import settings.toConfigItem
import settings.toUserLanguage

class SettingsViewModel(
    private val useCase: SettingsUseCase
) :
    ViewModel() {

    /**
     * With no replay, an event sent while nothing collects is lost. The single extra buffer slot
     * lets tryEmit succeed while a collector is busy, but a second pending event fails.
     */
    private val events = MutableSharedFlow<SettingsEvent>(extraBufferCapacity = 1)
    val state = useCase.syncState

    val eventFlow: Flow<SettingsEvent> = events

    init {
        useCase.syncState
            .filter { it == SyncState.Successful }
            .onEach {
                // Saved settings are removed before the home event is emitted. emit suspends if
                // the buffer slot is full.
                useCase.removeSavedSettingsForLastProject()
                events.emit(SettingsEvent.NavigateToHome)
            }
            .launchIn(viewModelScope)
    }

    /**
     * For example, three projects in projectsFlow give projectSyncedCount 3.
     */
    val settingsData = combine(useCase.infoFlow, useCase.projectsFlow) { a, b ->
        SettingsData(
            /* version = */ a.appVersion,
            /* name = */ a.name,
            /* sdkVersion = */ a.sdkVersion,
            /* projectSyncedCount = */ b.size
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, defaultSettingsData())

    /**
     * A project whose name holds null is shown with an empty string.
     */
    val entries = useCase.projectsFlow
        .map { users ->
            users.map { user ->
                SettingsEntry(
                    /* selected = */ user.changeRegistry.get(),
                    /* id = */ user.id,
                    /* name = */ user.name.get() ?: "")
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    val keyboardSettings = useCase.sizeFlow
        .stateIn(viewModelScope, SharingStarted.Lazily, KeyboardSizeSettingsDefaults.default)

    val configuration = useCase.languageFlow
        .map {
            ConfigState(
                /* selected = */ it.currentLanguage.toConfigItem(),
                /* languages = */ it.userLanguages.map { it.toConfigItem() }
            )
        }.stateIn(viewModelScope, SharingStarted.Lazily, defaultConfigState())

    /**
     * The onEach side effect runs only once something has collected isRefreshing, because Lazily
     * delays the upstream until then.
     */
    val isRefreshing = useCase.saveStateFlow
        .onEach {
            // RefreshSucceeded triggers emitRefreshedSettings and still maps to false. Only
            // InProgress maps to true.
            if (it == RefreshState.RefreshSucceeded) useCase.emitRefreshedSettings()
        }
        .map { it == RefreshState.InProgress }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)


    /**
     * Progress from this save is reported through isRefreshing, not returned here.
     */
    fun onRefresh() {
        viewModelScope.launch {
            useCase.save()
        }
    }

    fun onSettingsAction(settingsAction: SettingsAction) {
        when (settingsAction) {
            SettingsAction.TncClick -> {
                // tryEmit never suspends; if the buffer is full, this navigation event is dropped.
                events.tryEmit(SettingsEvent.NavigateToTnC)
            }
            SettingsAction.AcknowledgementClick -> {
                events.tryEmit(SettingsEvent.NavigateToAcknowledgement)
            }
            SettingsAction.SignIn -> {
                events.tryEmit(SettingsEvent.NavigateToSignIn)
            }
            is SettingsAction.SetLanguage -> {
                // Each action starts its own coroutine, so this class does not serialize rapid
                // successive changes.
                viewModelScope.launch {
                    useCase
                        .setLanguage(settingsAction.language.toUserLanguage())
                }
            }
            is SettingsAction.SetFixedHeight -> {
                viewModelScope.launch { useCase.setFixedHeight(settingsAction.value) }
            }
            is SettingsAction.SetHeight -> {
                viewModelScope.launch { useCase.setHeight(settingsAction.value) }
            }
            is SettingsAction.SelectProject -> {
                viewModelScope.launch { useCase.syncProject(settingsAction.value) }
            }
            is SettingsAction.RemoveProject -> {
                viewModelScope.launch { useCase.removeProject(settingsAction.value) }
            }
        }
    }
}
