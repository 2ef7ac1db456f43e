package bradadex.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.floatingbutton.OverlayUseCase
import app.floatingbutton.isAllEnabled
import floatingbutton.onboarding.FloatingButtonOnboardingUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BradaDexActivationViewModel(
    private val overlayUseCase: OverlayUseCase,
    private val stateMapper: BradaDexUiStateMapper,
    private val floatingButtonOnboardingUseCase: FloatingButtonOnboardingUseCase,
) : ViewModel() {
    /**
     * True until proceedWithBradaDexSetup leaves the intro; nothing sets it back.
     */
    private val initialDescriptionDisplayed = MutableStateFlow(true)

    /**
     * Emits whenever all permissions are enabled and setup completion should be broadcast.
     */
    private val permissionSetupCompleted = combineTransform(
        initialDescriptionDisplayed,
        overlayUseCase.observeFloatingButtonState()
    ) { showingInitialDescription, configurationState ->
        val allPermissionsEnabled = showingInitialDescription.not()
                && configurationState.isAllEnabled()

        // Cold flow: each collector of setupCompleted runs this separately. So startOverlay runs
        // once per collector, and again on every re-emission while all permissions are granted.
        if (allPermissionsEnabled) {
            overlayUseCase.startOverlay()
            emit(Unit)
        }
    }

    /**
     * Combines the display flag and [FloatingButtonConfigurationState] into UI state.
     */
    val uiState: StateFlow<BradaDexActivationUiState> =
        combine(
            initialDescriptionDisplayed,
            overlayUseCase.observeFloatingButtonState()
        ) { showingInitialDescription, state ->
            stateMapper.map(showingInitialDescription, state)
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyUiState
        )

    /**
     * One slot lets tryEmit succeed without suspending while a collector is busy. With no
     * collector, or with the slot full, the trigger is dropped.
     */
    private val setupTriggers = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Setup completion from the permission state or from [triggerSetup].
     */
    val setupCompleted: Flow<Unit> = merge(permissionSetupCompleted, setupTriggers)

    /**
     * Notification permission requests from [OverlayUseCase].
     */
    fun watchOverlayPermission() = overlayUseCase.getNotificationPermissionRequests()

    /**
     * Foreground app requests from [OverlayUseCase].
     */
    fun watchOverlayStatus() = overlayUseCase.getForegroundAppRequests()

    fun startOnboarding() {

        floatingButtonOnboardingUseCase.acknowledge()
    }


    /**
     * Leaves the initial description, enabling the floating button first when notifications
     * aren't permitted yet; afterwards enables the floating button.
     */
    fun proceedWithBradaDexSetup() {
        viewModelScope.launch {
            // On the intro, the button is enabled here only when notifications are missing.
            // Otherwise leaving the intro is enough to move on.
            if (initialDescriptionDisplayed.value) {
                if (overlayUseCase.hasPostNotificationsPermission.not()) {
                    overlayUseCase.enableFloatingButton()
                }
                // tryEmit on a MutableStateFlow always succeeds. This moves the title, description
                // and button to the next missing permission.
                initialDescriptionDisplayed.tryEmit(false)

            } else {
                overlayUseCase.enableFloatingButton()
            }
        }
    }

    fun triggerSetup() {
        // Non-suspending, so callable from UI code; returns false when the slot is full.
        setupTriggers.tryEmit(Unit)
    }
}
