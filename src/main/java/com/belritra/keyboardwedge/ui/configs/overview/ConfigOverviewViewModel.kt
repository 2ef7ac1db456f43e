/*
 * Drives a configuration overview screen by combining five input flows into one
 * ConfigOverviewState held as a StateFlow. The five are a once-per-second keyboard poll, whether
 * any config enables the floating button, two floating-button settings flows and the app update
 * state. One-shot navigation and notice effects go out through a single shared flow, fed by label
 * scan events, keyboard enable transitions and onInput calls, and several of these also report
 * analytics through eventHandler. Injection in init must finish before the property initializers
 * below it run, since they read injected fields. Calling clear cancels the scope that keeps the
 * label scan collection and the shared state alive.
 */
package com.belritra.keyboardwedge.ui.configs.overview

import analytics.AnalyticsEvent
import app.analytics2.EventHandler
import appupdate.AppUpdateSource
import app.appupdate.AppUpdateState
import com.belritra.express.mdm.MdmManager
import config.service.ConfigService
import contract.ConfigOverviewContract
import contract.ConfigOverviewState
import di.ActivityComponent
import floatingbutton.FloatingButtonSettings
import inputmethod.InputMethodUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import labelscan.LabelScanEvent
import labelscan.LabelScanSource
import license.LicenseStatus
import licensing.LicenseRepository
import navigation.AppNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.ResourceResolver
import user.UserService
import viewmodel.BaseViewModel

class ConfigOverviewViewModel(
    activityComponent: ActivityComponent,
) : BaseViewModel(),
    ConfigOverviewContract,
    KoinComponent {
    companion object

    /**
     * Filled by activityComponent.inject(this) in init; these fields are lateinit, so reading one
     * before that throws.
     */
    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var configService: ConfigService

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var inputMethodUtils: InputMethodUtils

    @Inject
    lateinit var resourceResolver: ResourceResolver

    /**
     * Koin delegates resolve lazily on first access rather than at construction.
     */
    private val mdmManager: MdmManager by inject()
    private val appUpdateSource: AppUpdateSource by inject()
    private val eventHandler: EventHandler by inject()
    private val floatingSettings: FloatingButtonSettings by inject()
    private val labelScanSource: LabelScanSource by inject()
    private val licenseRepository: LicenseRepository by inject()

    /**
     * Holds the label scan collection and the sharing of state; only clear cancels it.
     */
    private val viewModelScope = CoroutineScope(Oe.d0_2.c())

    init {
        // Must run first: property initializers run in textual order, and the keyboardEnabledState
        // initializer below reads inputMethodUtils, which would still be uninitialized without
        // this call.
        activityComponent.inject(this)
        labelScanSource.events()
            .onEach { event ->
                stateChannel.tryEmit(
                    when (event) {
                        // A success is reported to analytics and then forwarded as an effect; a
                        // failure is only forwarded.
                        LabelScanEvent.Succeeded -> {
                            eventHandler.handleEvent(AnalyticsEvent.LabelScanSucceeded)
                            ConfigOverviewEffect.LabelScanSucceeded
                        }

                        LabelScanEvent.Failed -> ConfigOverviewEffect.LabelScanFailed
                    },
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Last polled keyboard state, seeded at construction. The poll compares against it, so a
     * keyboard already enabled and default when the view model is built produces no
     * KeyboardEnabled effect.
     */
    private var keyboardEnabledState = inputMethodUtils.isOwnInputMethodEnabled &&
        inputMethodUtils.isOwnInputMethodDefault
    /**
     * Carries one-shot effects with no replay. tryEmit never suspends: with no collector the
     * effect is lost, and with a collector the one extra slot holds a single pending effect,
     * beyond which tryEmit returns false and the effect is dropped.
     */
    private val stateChannel = MutableSharedFlow<ConfigOverviewEffect>(
        extraBufferCapacity = 1,
    )

    /**
     * combine emits only once all five sources have produced a value, and until then collectors
     * see initialConfigOverviewState(). The scan, output and label scan flags are read from
     * configService inside the lambda, so they refresh only when one of the five flows emits.
     */
    override val state: StateFlow<ConfigOverviewState> = combine(
        keyboardEnabledFlow(),
        configFabEnabledFlow(),
        floatingSettings.enabledInConfig(),
        floatingButtonFeatureConfigured(),
        appUpdateSource.updateState(),
    ) { keyboardEnabled, configFabEnabled, floatingButtonEnabledInConfig,
        floatingButtonConfigured,
        appUpdateState ->
        val floatingButtonState = resolveFloatingButtonState(
            appUpdateState = appUpdateState,
            floatingButtonEnabledInConfig = floatingButtonEnabledInConfig,
            floatingButtonConfigured = floatingButtonConfigured,
            keyboardEnabled = keyboardEnabled,
        )
        // The first two flags are opposites of configFabEnabled. The third is true only when some
        // config enables the floating button and an update is available, the button is not
        // configured or the keyboard is not active. Example: configFabEnabled true, no update,
        // configured, keyboard off gives false, true, true.
        ConfigOverviewState(
            !configFabEnabled,
            configFabEnabled,
            configFabEnabled &&
                (appUpdateState is AppUpdateState.UpdateAvailable || !floatingButtonConfigured || !keyboardEnabled),
            floatingButtonState,
            configService.getConfig()?.scanSettings()?.isEnabled() == true,
            configService.getConfig()?.outputSettings()?.isEnabled() == true,
            isLabelScanEnabled(),
            buildFabState(floatingButtonEnabledInConfig && floatingButtonConfigured, keyboardEnabled),
        )
    }.stateIn(
        viewModelScope,
        Re.L_2.a.c(),
        initialConfigOverviewState(),
    )

    // Polls the input method state every second.
    private fun keyboardEnabledFlow(): Flow<Boolean> = flow {
        // The loop ends only when the collecting coroutine is cancelled, which the cancellable
        // delay allows on each pass.
        while (true) {
            val keyboardEnabled = inputMethodUtils.isOwnInputMethodEnabled &&
                inputMethodUtils.isOwnInputMethodDefault

            emit(keyboardEnabled)

            // Acts only on a false-to-true transition; polls false, false, true, true send one
            // analytics event and one KeyboardEnabled effect.
            if (!keyboardEnabledState && keyboardEnabled) {
                eventHandler.handleEvent(AnalyticsEvent.KeyboardEnabled)
                stateChannel.tryEmit(ConfigOverviewEffect.KeyboardEnabled)
            }

            keyboardEnabledState = keyboardEnabled

            delay(1_000)
        }
    }.distinctUntilChanged()

    /**
     * Yields false when there is no config, no label scan settings, or any later step in the chain
     * returns null.
     */
    private suspend fun isLabelScanEnabled(): Boolean =
        configService.getConfig()?.labelScanSettings()?.t("enabled")?.b() ?: false

    private fun hasUserSession() = userService.currentUser() != null

    private fun isMdmEnabled() = mdmManager.settings().isEnabled() == true

    /**
     * Maps two flags onto four states; fabConfigured false with keyboardEnabled true gives
     * KeyboardOnly. The caller passes enabled-in-config and configured joined as fabConfigured.
     */
    private fun buildFabState(fabConfigured: Boolean, keyboardEnabled: Boolean): FabState {
        return when {
            fabConfigured && keyboardEnabled -> FabState.FloatingButtonAndKeyboard
            fabConfigured && !keyboardEnabled -> FabState.FloatingButtonOnly
            !fabConfigured && keyboardEnabled -> FabState.KeyboardOnly
            else -> FabState.None
        }
    }

    /**
     * Checks run in priority order, so an available update hides every other state. With no
     * update, enabledInConfig true, configured false and keyboard off, the second branch is
     * skipped and the third gives KeyboardDisabledFloatingButtonNotConfigured; with
     * enabledInConfig false the second branch wins whatever configured is. Keyboard on and button
     * configured gives Ready even when not enabled in config.
     */
    private fun resolveFloatingButtonState(
        appUpdateState: AppUpdateState,
        floatingButtonEnabledInConfig: Boolean,
        floatingButtonConfigured: Boolean,
        keyboardEnabled: Boolean,
    ): FloatingButtonState = when {
        appUpdateState is AppUpdateState.UpdateAvailable -> FloatingButtonState.UpdateAvailable(resourceResolver)
        !floatingButtonEnabledInConfig && !keyboardEnabled ->
            FloatingButtonState.KeyboardDisabledWithoutFloatingButton(resourceResolver)
        !floatingButtonConfigured && !keyboardEnabled ->
            FloatingButtonState.KeyboardDisabledFloatingButtonNotConfigured(resourceResolver)
        !floatingButtonConfigured -> FloatingButtonState.FloatingButtonNotConfigured(resourceResolver)
        !keyboardEnabled -> FloatingButtonState.KeyboardDisabled(resourceResolver)
        else -> FloatingButtonState.Ready
    }

    private fun emitPendingPrompt() {
        // Emits nothing unless there is no current user and MDM settings report enabled; a null
        // isEnabled counts as disabled.
        if (!hasUserSession() && isMdmEnabled()) {
            stateChannel.tryEmit(ConfigOverviewEffect.MdmLoginPrompt)
        }
    }

    private fun configFabEnabledFlow(): Flow<Boolean> {
        // True when at least one config has its floating button enabled; an empty list gives
        // false.
        return Ve.b_2.a(configService.configs())
            .map { configs -> configs.any { config -> config.floatingButtonSettings().isEnabled() } }
    }

    // Starts or stops the floating button whenever its configured state changes.
    private fun floatingButtonFeatureConfigured(): Flow<Boolean> {
        // runningReduce passes the first value through untouched, so start or stop runs only on
        // later changes, never for the initial state; values true, false, true call stop and then
        // start. distinctUntilChanged keeps repeated values away from the reducer.
        return floatingSettings.configured()
            .distinctUntilChanged()
            .runningReduce { wasConfigured, configured ->
                if (wasConfigured && !configured) {
                    floatingSettings.stop()
                } else if (!wasConfigured && configured) {
                    floatingSettings.start()
                }
                configured
            }
    }

    override fun licenseStatus(): Flow<LicenseStatus> =
        licenseRepository.status()

    override fun clear() {
        // Stops the state sharing, with the keyboard poll running inside it, and the label scan
        // collection. A cancelled scope cannot start new coroutines, so this instance launches no
        // further work.
        viewModelScope.cancel()
    }

    /**
     * Returns the shared flow itself, so a collector receives the effects emitted while it is
     * subscribed and none from before.
     */
    override fun effects(): Flow<ConfigOverviewEffect> =
        stateChannel

    override fun trackEvent(event: AnalyticsEvent) {
        eventHandler.handleEvent(event)
    }

    override fun onInput(input: ConfigOverviewInput) {
        when (input) {
            ConfigOverviewInput.EnableKeyboardClicked -> {
                stateChannel.tryEmit(ConfigOverviewEffect.OpenKeyboardSettings)
                eventHandler.handleEvent(AnalyticsEvent.EnableKeyboardClicked)
            }

            ConfigOverviewInput.SettingsClicked -> {
                stateChannel.tryEmit(ConfigOverviewEffect.OpenSettings)
            }

            ConfigOverviewInput.HelpClicked -> {
                stateChannel.tryEmit(ConfigOverviewEffect.OpenHelp)
            }

            ConfigOverviewInput.SetUpFloatingButtonClicked -> {
                eventHandler.handleEvent(AnalyticsEvent.SetUpFloatingButtonClicked)
                stateChannel.tryEmit(ConfigOverviewEffect.OpenFloatingButtonSetup)
            }

            ConfigOverviewInput.UpdateClicked -> {
                eventHandler.handleEvent(AnalyticsEvent.UpdateClicked)
                stateChannel.tryEmit(ConfigOverviewEffect.OpenAppUpdate)
            }

            ConfigOverviewInput.AddConfigClicked -> {
                stateChannel.tryEmit(ConfigOverviewEffect.OpenAddConfig)
            }

            ConfigOverviewInput.ConfigsClicked -> {
                stateChannel.tryEmit(ConfigOverviewEffect.OpenConfigs)
            }

            ConfigOverviewInput.AboutClicked -> {
                stateChannel.tryEmit(ConfigOverviewEffect.OpenAbout)
            }

            // Unlike the other inputs, this emits an effect only when emitPendingPrompt's
            // conditions hold.
            ConfigOverviewInput.LoginClicked -> emitPendingPrompt()

            ConfigOverviewInput.LicenseClicked -> {
                stateChannel.tryEmit(ConfigOverviewEffect.OpenLicense)
            }
        }
    }
}
