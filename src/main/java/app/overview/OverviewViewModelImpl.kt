package app.overview

import androidx.lifecycle.ViewModel
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.appupdate.AppUpdateState
import app.appupdate.AppUpdateStateSource
import app.appupdate.MdmRepository
import app.floatingbutton.FloatingButtonController
import app.floatingbutton.NotificationPermissionRepository
import app.mainmessage.MainScreenMessageController
import app.messages2.MessageKind
import app.scanning.ForegroundAppTracker
import app.user.UserRepository
import com.belritra.configs.Config
import com.belritra.keyboardwedge.ui.configs.overview.ActivationState
import com.belritra.keyboardwedge.ui.configs.overview.OverviewAction
import com.belritra.keyboardwedge.ui.configs.overview.OverviewEvent
import com.belritra.keyboardwedge.ui.configs.overview.OverviewItem
import com.belritra.keyboardwedge.ui.configs.overview.getDefaultState
import config.service.ConfigService
import ime.InputMethodHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import resources.ResourceResolver

/**
 * The home screen's view model: the setup card and feature rows from the keyboard, floating button,
 * app update and current config states, one-off navigation events from the screen's actions, and
 * the main screen messages.
 */
class OverviewViewModelImpl(
    private val inputMethodHelper: InputMethodHelper,
    private val configService: ConfigService,
    private val userRepository: UserRepository,
    private val mdmRepository: MdmRepository,
    private val appUpdateStateSource: AppUpdateStateSource,
    private val notificationPermissionRepository: NotificationPermissionRepository,
    private val overlayPermissionController: FloatingButtonController,
    private val foregroundAppTracker: ForegroundAppTracker,
    private val messageController: MainScreenMessageController,
    private val eventHandler: EventHandler,
    private val resourceResolver: ResourceResolver,
) : ViewModel(), OverviewViewModel {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * No replay: an event is for the screen that is there when it happens. One buffer slot lets
     * setInput hand an event over without suspending.
     */
    private val overviewEvents = MutableSharedFlow<OverviewEvent>(extraBufferCapacity = 1)

    override val events: Flow<MessageKind>
        get() = messageController.messages

    private val placeholderState: OverViewState = getDefaultState()

    override val state: StateFlow<OverViewState> = combine(
        keyboardEnabledFlow(),
        configService.observeConfig(),
        floatingButtonConfiguredFlow(),
        appUpdateStateSource.getState().onStart { emit(AppUpdateState.UpToDate) },
    ) { keyboardEnabled, config, floatingButtonConfigured, appUpdateState ->
        val floatingButtonEnabled = config.isFloatingButtonEnabled()
        val fabReady = floatingButtonEnabled && floatingButtonConfigured
        val topCard = topCardFor(appUpdateState, floatingButtonEnabled, fabReady, keyboardEnabled)
        OverViewState(
            showOnboarding = !floatingButtonEnabled,
            showHomeScreen = floatingButtonEnabled,
            showTopCard = topCard != OverviewItem.Empty,
            topCard = topCard,
            findFeatureAvailable = config?.find?.enabled == true,
            countFeatureAvailable = config?.count?.enabled == true,
            labelScanFeatureAvailable = config?.labelScan?.get("enabled")?.takeIf { it.isJsonPrimitive }?.asBoolean == true,
            keyboardFabActivationState = activationStateOf(fabReady, keyboardEnabled),
        )
    }.stateIn(scope, SharingStarted.Eagerly, placeholderState)

    init {
        // A change of either activation after the first reading is told to the screen once.
        state.filter { it !== placeholderState }.runningFold(null as ActivationState?) { previous, current ->
            current.keyboardFabActivationState.also { now ->
                if (previous != null && previous != now) announceActivation(previous, now)
            }
        }.launchIn(scope)
    }

    override fun setInput(input: OverviewAction) {
        when (input) {
            OverviewAction.CheckMdmLogin -> {
                // Only a managed device without a signed-in user is sent to the MDM login.
                if (userRepository.currentUser == null && mdmRepository.isMdm()) {
                    overviewEvents.tryEmit(OverviewEvent.ShowMdmLogin)
                }
            }
            OverviewAction.SignUpForTrial -> overviewEvents.tryEmit(OverviewEvent.OnSignUpForTrial)
            OverviewAction.ConfigureKeyboard -> overviewEvents.tryEmit(OverviewEvent.OnSolnoRoDialog)
            OverviewAction.StartScanner -> overviewEvents.tryEmit(OverviewEvent.OnStartScanner)
            OverviewAction.LoadListAndFind -> overviewEvents.tryEmit(OverviewEvent.OnLoadListAndFind)
            OverviewAction.CreateListAndFind -> overviewEvents.tryEmit(OverviewEvent.OnCreateListAndFind)
            OverviewAction.StartInventoryCount -> overviewEvents.tryEmit(OverviewEvent.OnStartInventoryCount)
            OverviewAction.StartDorviFen -> overviewEvents.tryEmit(OverviewEvent.OpenDorviFen)
            OverviewAction.ScanProjectCode -> overviewEvents.tryEmit(OverviewEvent.OnScanProjectCode)
            OverviewAction.PelnoTo -> overviewEvents.tryEmit(OverviewEvent.OnPelnoTo)
        }
    }

    override fun getOverviewConfigs(): Flow<OverviewEvent> = overviewEvents

    override fun onEvent(event: AppEvent) {
        eventHandler.handleEvent(event)
    }

    override fun onResume() = Unit

    override fun onPause() = Unit

    /** Stops the polling and the state; the screen that owns this view model is gone. */
    override fun clear() {
        scope.cancel()
    }

    override fun onCleared() {
        clear()
    }

    private fun announceActivation(previous: ActivationState, now: ActivationState) {
        val keyboardBefore = previous.hasKeyboard()
        val fabBefore = previous.hasFab()
        when {
            !keyboardBefore && now.hasKeyboard() -> overviewEvents.tryEmit(OverviewEvent.OnKeyboardActivated)
            !fabBefore && now.hasFab() -> overviewEvents.tryEmit(OverviewEvent.OnBradaDexActivated)
            fabBefore && !now.hasFab() -> overviewEvents.tryEmit(OverviewEvent.OnBradaDexNotActivated)
        }
    }

    private fun ActivationState.hasKeyboard(): Boolean =
        this == ActivationState.KeyboardActivated || this == ActivationState.KeyboardAndFabActivated

    private fun ActivationState.hasFab(): Boolean =
        this == ActivationState.FabActivated || this == ActivationState.KeyboardAndFabActivated

    // The system does not report input method changes, so they are read once a second.
    private fun keyboardEnabledFlow(): Flow<Boolean> = flow {
        while (true) {
            // Enabled alone is not enough: the keyboard must also be the default one.
            emit(inputMethodHelper.isOwnInputMethodEnabled() && inputMethodHelper.isOwnInputMethodDefault())
            delay(1_000)
        }
    }.distinctUntilChanged()

    /** All the permissions the floating button needs: notifications, overlay and accessibility. */
    private fun floatingButtonConfiguredFlow(): Flow<Boolean> = combine(
        notificationPermissionRepository.observeNotificationPermission(),
        overlayPermissionController.observeState(),
        foregroundAppTracker.foregroundState,
    ) { notifications, overlay, accessibility ->
        notifications && overlay && accessibility
    }.distinctUntilChanged()

    private fun Config?.isFloatingButtonEnabled(): Boolean =
        this?.systemScanTriggers?.floatingButton?.enabled == true

    /**
     * The card asks for the first thing still to do: an app update before anything else, then the
     * keyboard and the floating button (the button only where the config enables it).
     */
    private fun topCardFor(
        appUpdateState: AppUpdateState,
        floatingButtonEnabled: Boolean,
        fabReady: Boolean,
        keyboardEnabled: Boolean,
    ): OverviewItem = when {
        appUpdateState is AppUpdateState.UpdateAvailable -> OverviewItem.ToggleItem(resourceResolver)
        !floatingButtonEnabled && !keyboardEnabled -> OverviewItem.ResourceItem(resourceResolver)
        !floatingButtonEnabled -> OverviewItem.Empty
        !fabReady && !keyboardEnabled -> OverviewItem.DualItem(resourceResolver)
        !fabReady -> OverviewItem.TitledItem(resourceResolver)
        !keyboardEnabled -> OverviewItem.SubtitleItem(resourceResolver)
        else -> OverviewItem.Empty
    }

    private fun activationStateOf(fabReady: Boolean, keyboardEnabled: Boolean): ActivationState = when {
        fabReady && keyboardEnabled -> ActivationState.KeyboardAndFabActivated
        fabReady -> ActivationState.FabActivated
        keyboardEnabled -> ActivationState.KeyboardActivated
        else -> ActivationState.NothingActivated
    }
}
