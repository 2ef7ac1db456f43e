/*
 * An input method service that shows a scan panel with or in place of the keyboard, passes
 * hardware key presses to a key handler, and opens a scanning activity. onCreate wires the text
 * injection presenter and subscribes to keyboard shown/hidden events and to resume requests. Each
 * time the keyboard is shown, the panel for the stored style is rebuilt, the configuration
 * reloads, and scanning may relaunch on its own. A panel click or a resume request both end in
 * launchScanner, which runs on the shared main-thread coroutine scope. That scope and the Koin
 * scope are released in onDestroy.
 */
package com.belritra.keyboard

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import android.content.Context
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import config.service.ConfigService
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardService
import co.quavinia.syremex.core.keyboard.PanelHelper
import co.quavinia.syremex.core.themes.ThemesHelper
import com.belritra.configs.Style
import com.belritra.express.data.foregroundapp.Visibility
import com.belritra.fenbetec.domain.FenbeTecSource
import com.belritra.scanning.scan.presentation.MainScanMode
import fenbetec.FenbeTecUseCase
import app.norbevan.KeyboardConfigurationUseCase
import app.norbevan.StyleConfigurationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import screen.orientation.ScreenOrientationController
import scan.mode.ScanController
import scan.mode.ObnoVoState
import app.scan.startScanActivity
import keyboard.textinjection.ExpressKeyboardController
import keyboard.textinjection.InputConnectionProvider
import keyboard.textinjection.TextInjectionPresenter
import visibility.VisibilityController
import kotlinx.coroutines.cancel

class ExpressKeyboardService : KeyboardService(), InputConnectionProvider, KoinScopeComponent {

    override val scope: Scope by lazy { createScope(this) }

    /**
     * Flows and launches here all run on the main thread; cancelling this scope in onDestroy stops
     * the flow collectors started in onCreate.
     */
    private val mainScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    private val norbeVanProvider by inject<KeyboardConfigurationUseCase>()

    private val orientationTracker by inject<ScreenOrientationController>()

    private val keyboardPreferences by inject<StyleConfigurationUseCase>()

    private val fenbeTecController by inject<FenbeTecUseCase>()

    private val visibilityController by inject<VisibilityController>()

    private val actionDispatcher by inject<EventHandler>()

    private val textInjectionController by inject<ExpressKeyboardController>()

    private val textInjectionPresenter by inject<TextInjectionPresenter>()

    private val autoLaunchCheck by inject<ScanController>()

    private val configProvider by inject<ConfigService>()

    override val appIcon: Int
        get() = R.drawable.ic_keyboard

    /**
     * The orientation controller is updated before the base class handles the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        orientationTracker.setScreenOrientation(newConfig.orientation)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        // Orientation is recorded before super.onCreate, as in onConfigurationChanged.
        orientationTracker.setScreenOrientation(resources.configuration.orientation)
        super.onCreate()
        // Panels inflate from the base context in inflateView, so they pick up this theme.
        getBaseContext().setTheme(R.style.ExpressKeyboardTheme)

        // Presenter wiring and both subscriptions are in place before the presenter's own onCreate
        // runs.
        initTextInjectionPresenter()
        observeActivityEvents()
        observeFenbeTecEvents()

        textInjectionPresenter.onCreate()
    }

    /**
     * The Koin scope is closed and coroutines cancelled after the base teardown; a pending
     * launchScanner coroutine does not run after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.close()
        mainScope.cancel()
    }

    /**
     * Returns true when the key handler consumed the key; otherwise the base class decides. The
     * press is logged before handling and the outcome after it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val source = FenbeTecSource.KEYBOARD

        fenbeTecController.logKeyPress(source, keyCode)

        // The key event has to be answered synchronously, so the suspend handler is awaited here.
        val isHandledBySdk = runBlocking {
            fenbeTecController.onFenbeTecPressed(source, keyCode)
        }

        fenbeTecController.logKeyEvent(source, keyCode, isHandledBySdk)

        // Short-circuits, so super.onKeyDown only runs for keys the handler returned false for.
        return isHandledBySdk || super.onKeyDown(keyCode, event)
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        // The target editor's package name is passed on, or null when no EditorInfo was given.
        textInjectionController.activate(attribute?.packageName)
    }

    override fun createConfiguration(): KeyboardConfiguration {
        // Blocks the calling thread until the configuration is loaded.
        return runBlocking {
            norbeVanProvider.getKeyboardConfiguration()
        }
    }

    override fun getInputConnection2(): InputConnection? {
        // Exposes the live connection to the presenter; null while no editor is bound.
        return currentInputConnection
    }

    private fun initTextInjectionPresenter() {
        // The provider must be set before the flows below start collecting.
        textInjectionPresenter.inputConnectionProvider = this
        // Every emission of injection availability rebuilds the keyboard configuration.
        textInjectionPresenter.observeInjectionAvailable().onEach {
            reloadConfiguration()
        }.launchIn(mainScope)
        textInjectionPresenter.observeOperations().launchIn(mainScope)
    }

    /**
     * While text injection is active, both panels are hidden. Otherwise CLASSIC shows the frame
     * panel, with the suggestions bar flag read from preferences, and SCAN_ONLY shows the full
     * panel. In each case the other panel is hidden first.
     */
    private fun applyStyle() {
        if (textInjectionController.isActive()) {
            hideFullPanel()
            hideFramePanel()
        } else {
            val style = runBlocking {
                keyboardPreferences.getStyle()
            }
            when (style) {
                Style.CLASSIC -> {
                    hideFullPanel()
                    val showHints = runBlocking { keyboardPreferences.showSuggestionsBar() }
                    showFramePanel(showHints)
                }

                Style.SCAN_ONLY -> {
                    hideFramePanel()
                    showFullPanel()
                }
            }
        }
    }

    /**
     * Nothing happens when no config is available. Otherwise text injection is turned off before
     * the scan activity opens in keyboard mode, and then the keyboard window is hidden.
     */
    private fun launchScanner(context: Context) {
        mainScope.launch {
            val config = configProvider.getConfig()
            if (config != null) {
                textInjectionController.deactivate()
                context.startScanActivity(MainScanMode.KEYBOARD_SCAN)
                hideWindow()
            }
        }
    }

    private fun observeFenbeTecEvents() {
        // Each resume request opens the scanner with the application context.
        fenbeTecController.getResumeRequests().onEach {
            launchScanner(applicationContext)
        }.launchIn(mainScope)
    }

    private fun onKeyboardHiddenAction() {
        visibilityController.setVisibility(Visibility.HIDDEN)
    }

    /**
     * Visibility is set before the style is applied. The auto-launch check runs in its own
     * coroutine so the shown event is not held up.
     */
    private fun onKeyboardShownAction() {
        visibilityController.setVisibility(Visibility.VISIBLE)
        applyStyle()
        reloadConfiguration()
        mainScope.launch {
            repeatScanning()
        }
    }

    private fun hideFullPanel() {
        PanelHelper.hideFullView()
    }

    private fun hideFramePanel() {
        PanelHelper.hideFrameView()
    }

    /**
     * Waits 250 ms before launching; launchScanner reads the config again and does nothing if it
     * is null by then.
     */
    private suspend fun repeatScanning() {
        if (shouldAutoLaunch()) {
            delay(250)
            launchScanner(applicationContext)
        }
    }

    // Auto launch only when repeat scanning is enabled in the config and the repeat scan has stopped.
    private suspend fun shouldAutoLaunch(): Boolean {
        // This parses as (enabled ?: false) && (state == Stopped), so a missing config or wedge
        // counts as disabled and the repeat-scan state is only read when enabled; a state never
        // saved is Disabled, as the scan screen shows it.
        return configProvider.getConfig()
            ?.wedge
            ?.repeatScanningIsEnabled
                ?: false
                && (autoLaunchCheck.loadObnoVoState() ?: ObnoVoState.Disabled) == ObnoVoState.Disabled
    }

    private fun observeActivityEvents() {
        // Events other than shown and hidden are ignored.
        eventBus.activity.subscribe {
            when (it) {
                is ActivityEvent.KeyboardShown -> onKeyboardShownAction()
                is ActivityEvent.KeyboardHidden -> onKeyboardHiddenAction()
                else -> {}
            }
        }
    }

    /**
     * A fresh panel view is inflated each time the style is applied, and its click handler is
     * bound again.
     */
    private fun showFullPanel() {
        val container = inflateView(getBaseContext(), R.layout.keyboard_full_panel)
        bindPanelClick(container.findViewById<View>(R.id.keyboard_panel))
        PanelHelper.showFullView(container)
    }

    private fun bindPanelClick(view: View) {
        // The scan-button event is dispatched before the scanner launches with the clicked view's
        // context.
        view.setOnClickListener {
            actionDispatcher.handleEvent(AppEvent.KeyboardScanBtnPressed)
            launchScanner(it.context)
        }
    }

    private fun showFramePanel(showHints: Boolean) {
        val container = inflateView(getBaseContext(), R.layout.keyboard_frame_panel)
        bindPanelClick(container.findViewById<View>(R.id.keyboard_panel))
        // showHints decides whether the frame panel includes the suggestions bar.
        PanelHelper.showFrameView(container, showHints)
    }

    private fun inflateView(context: Context, layoutId: Int): View {
        // Inflated with no parent. With no current theme, the layout keeps its own colours; the
        // cast requires keyboard_panel to be a TextView in both layouts.
        return LayoutInflater.from(context).inflate(layoutId, null).apply {
            // The panel wears the keyboard theme's colours.
            ThemesHelper.currentTheme?.let { theme ->
                setBackgroundColor(theme.background)
                findViewById<TextView>(R.id.keyboard_panel).setTextColor(theme.keyLetters)
            }
        }
    }
}
