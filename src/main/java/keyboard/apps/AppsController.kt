/*
 * Manages the keyboard's embedded apps: it reconciles the configured app list, opens and closes
 * the active app, pushes theme colours into it and publishes usage events on the event bus.
 * applyConfiguration initializes new apps and disposes removed ones. openApp and closeActiveApp
 * move the single activeApp slot between apps, using pendingApp to queue or restore a normal app
 * around a DefaultApp. openMatchingDefaultApp decides from pendingTarget whether a DefaultApp
 * should take over the panel. All keyboard-side work goes through the KeyboardManager taken from
 * the provider.
 */
package keyboard.apps

import android.content.Context
import android.text.InputType.TYPE_CLASS_TEXT
import android.view.View
import android.view.inputmethod.EditorInfo
import app.themes.ThemeManager
import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.KeyboardAppEvent
import co.quavinia.syremex.core.keyboard.InputView
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardManager
import co.quavinia.syremex.core.themes.KeyboardTheme
import javax.inject.Provider
import io.reactivex.rxjava3.disposables.Disposable
import appevents.CloseScannerUseCase as UsageContext
import apps.AppIdentifier
import apps.AppLaunchMode
import apps.AppUsage
import apps.InputInfo
import apps.InputMethod
import apps.KeyboardApp
import apps.LocaleSettings
import apps.PanelVisibility
import apps.Size
import apps.ThemeColors

class AppsController(
    val context: Context,
    private val themeManager: ThemeManager,
    private val eventBus: EventBus,
    private val serviceControllerProvider: Provider<KeyboardManager>
) {
    /**
     * Must be assigned before any app is launched, because launchApp builds the app view from this
     * view's context.
     */
    lateinit var inputView: InputView

    private var shareAuthority: String? = null
    var shareDirectory: String? = null
    var activeApp: KeyboardAppInfo? = null
    var theme: ThemeColors? = null
    private var locales: LocaleSettings? = null
    /**
     * Describes the focused input field; openMatchingDefaultApp reads its package, input class and
     * variation to decide whether a DefaultApp should open.
     */
    var pendingTarget: DefaultAppTriggerContext? = null
    /**
     * Holds the normal app to restore once a DefaultApp is closed, or a normal app whose opening
     * was deferred while a DefaultApp was active.
     */
    private var pendingApp: KeyboardAppInfo? = null
    var apps = listOf<KeyboardApp>()
    var keyboardSize: Size? = null
    private var disposable: Disposable = Disposable.disposed()
    private val listeners = listOf<DefaultApp>()

    /**
     * Resolved through the provider on every access instead of being cached.
     */
    val keyboardController: KeyboardManager get() = serviceControllerProvider.get()

    init {
        eventBus.service.subscribe(ServiceEventHandler(this))
    }

    fun applyConfiguration(configuration: KeyboardConfiguration) {
        // Locale settings combine the current locale with the user's language list; a change in
        // either one counts as a change when compared with the stored value.
        val updatedLocales = run {
            val currentLocale = configuration.currentLocale
            val languages = configuration.language.userLanguages.map { it.locale }
            LocaleSettings(currentLocale, languages)
        }

        // Only apps in both the old and new lists are notified here; newly added apps receive the
        // locales through initialize below, so no app is told twice.
        if (updatedLocales != locales) {
            locales = updatedLocales
            (apps intersect configuration.apps.keyboardApps.toSet()).forEach { it.onLocalesChanged(updatedLocales) }
        }

        (configuration.apps.keyboardApps - apps).forEach { app ->
            val listener = AppListener(this, app)
            // Apps not in the previous list are initialized, and apps no longer configured are
            // disposed, before the list is replaced.
            app.initialize(listener, updatedLocales)
        }

        (apps - configuration.apps.keyboardApps).forEach { it.dispose() }

        apps = configuration.apps.keyboardApps
        shareAuthority = configuration.apps.shareAuthority
        shareDirectory = configuration.apps.shareDirectory

        val defaultAppsEnabled = configuration.defaultAppsEnabled

        // An open DefaultApp is closed on every configuration change, so its listeners can be
        // rebuilt from a clean state.
        if (isDefaultAppActive) {
            closeActiveApp()
        }

        // Listeners are detached first, so that when default apps are disabled each listener is
        // left unattached.
        for (listener in listeners) {
            listener.listener = null
            listener.rootView = null
        }

        if (defaultAppsEnabled) {
            for (listener in listeners) {
                val wrapper = AppListener(this, listener)
                val clickListener = DefaultListener(this)
                listener.listener = wrapper
                listener.clickListener = clickListener
            }

            if (pendingTarget != null) {
                openMatchingDefaultApp()
            }
        } else {
            // With default apps disabled, a normal app that was remembered or queued is reopened,
            // provided no DefaultApp is still active.
            pendingApp?.let {
                if (!isDefaultAppActive) {
                    openApp(it.app, it.method, it.mode)
                }
            }
        }
    }

    fun closeActiveApp() {
        activeApp?.let { activeAppState ->
            activeAppState.app?.let { activeApp ->
                keyboardController.provider.clearTemporaryInputConnection()
                keyboardController.restartInput()
                keyboardController.keyboardController.hideInFrame(true)
                keyboardController.hideExtensionView(true)

                // The close reason names no successor app, unlike openApp, which records the id of
                // the app that replaced the closed one.
                val reason = AppIdentifier.Named("<none>")
                keyboardController.provider.clearTemporaryInputConnection()
                keyboardController.restartInput()
                activeApp.close()
                this.activeApp = null
                eventBus.apps.publish(
                    KeyboardAppEvent.Usage(AppUsage.Action.Closed(reason), UsageContext(activeApp.appId, currentPackageName))
                )
            }
        }
    }

    fun applyTheme(theme: KeyboardTheme) {
        if (themeChanged(theme)) {
            this.theme?.let {
                activeApp?.app?.onThemeChanged(it)
            }
        }
    }

    /**
     * Returns true and stores new ThemeColors when nothing is stored yet or when the background,
     * key letter or accent colour differs; otherwise it keeps the stored value.
     */
    fun themeChanged(theme: KeyboardTheme): Boolean {
        val existingTheme = this.theme
        val themeChanged = existingTheme?.let {
            it.background != theme.safeBackground || it.keyLetters != theme.safeKeyLetters || it.accent != theme.accent
        } ?: true

        if (themeChanged) {
            this.theme = ThemeColors(theme.safeKeyLetters, theme.safeBackground, theme.accent)
        }

        return themeChanged
    }

    fun openApp(
        app: KeyboardApp,
        method: InputMethod,
        mode: AppLaunchMode
    ) {
        this.applyTheme(themeManager.currentTheme)
        // The theme is filled in by applyTheme just above, so launching always uses the current
        // colours.
        val theme = theme ?: return

        // Opening a DefaultApp over a normal app saves that app in pendingApp so it can be
        // restored later; a different active app is closed before the launch.
        if (app is DefaultApp) {
            if (!isDefaultAppActive) {
                pendingApp = activeApp
            }
            if (activeApp?.app != app || activeApp == null) {
                closeActiveApp()
            }
            launchApp(app, method, mode, theme)
        } else {
            // While a DefaultApp holds the panel, a normal app is only queued and not shown.
            if (isDefaultAppActive) {
                pendingApp = KeyboardAppInfo(app, method, mode)
            } else {
                activeApp?.app?.let {
                    if (it != app) {
                        // Closing a different normal app records the new app's id as the reason,
                        // then the new app is launched and the queue is cleared.
                        val reason = AppIdentifier.Named(app.appId)
                        keyboardController.provider.clearTemporaryInputConnection()
                        keyboardController.restartInput()
                        it.close()
                        activeApp = null
                        eventBus.apps.publish(
                            KeyboardAppEvent.Usage(AppUsage.Action.Closed(reason), UsageContext(it.appId, currentPackageName))
                        )
                    }
                }
                launchApp(app, method, mode, theme)
                pendingApp = null
            }
        }

        // Published on every path that passes the theme check, including when the app was only
        // queued.
        eventBus.apps.publish(KeyboardAppEvent.Usage(AppUsage.Action.Method(method), UsageContext(app.appId, currentPackageName)))
    }

    private fun launchApp(app: KeyboardApp, method: InputMethod, mode: AppLaunchMode, theme: ThemeColors) {
        val packageName = currentPackageName
        val mimeTypes: List<String> = serviceControllerProvider.get().provider.currentMimeTypes ?: listOf()
        val view = app.createView(inputView.context, theme, InputInfo(packageName, mimeTypes), mode)
        // If the app returns no view, activeApp is left unchanged; only Panel mode hides the
        // in-frame keyboard and shows the panel, visible unless the mode's visibility is HIDDEN.
        view?.let { appView ->
            activeApp = KeyboardAppInfo(app, method, mode)
            if (mode is AppLaunchMode.Panel) {
                keyboardController.keyboardController.hideInFrame(true)
                serviceControllerProvider.get().showPanelView(
                    appView, mode.visibility != PanelVisibility.HIDDEN, true
                )
            }
        }
    }

    val currentPackageName: String
        get() = serviceControllerProvider.get().provider.currentPackageName ?: ""

    val isDefaultAppActive: Boolean
        get() = activeApp?.app?.let { it is DefaultApp } ?: false

    /**
     * Returns whether a temporary input connection exists; if one does, it sends a search editor
     * action through the regular input connection.
     */
    fun submitTemporaryInput(): Boolean {
        val hasTemporaryInput = run {
            val service = serviceControllerProvider.get()
            service.provider.temporaryInputConnection != null
        }
        if (hasTemporaryInput) {
            val service = serviceControllerProvider.get()
            service.provider.inputConnection?.performEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        return hasTemporaryInput
    }

    fun openMatchingDefaultApp() {
        // Picks the first listener for which any search target matches the pending field.
        val target = listeners.firstOrNull { listener ->
            val target = pendingTarget
            // Variation 16 is TYPE_TEXT_VARIATION_URI, 0 is TYPE_TEXT_VARIATION_NORMAL
            val targets = listOf(
                SearchTarget(listener.browserPackages, listener.testPackages, listOf(16)), SearchTarget(
                    listOf(
                        "com.google.android.googlequicksearchbox", "com.google.android.apps.searchlite", "com.android.chrome"
                    ),
                    listOf(),
                    listOf(0)
                )
            )

            target?.let { pendingTarget ->
                targets.any { searchTarget ->
                    val includesPartialPackage = searchTarget.partialPackages.any { pendingTarget.packageName.contains(it) }
                    val includesPackage = searchTarget.packages.contains(pendingTarget.packageName)
                    val variationIncluded = searchTarget.variations.contains(pendingTarget.inputFieldVariation)
                    val isUrlEditText = TYPE_CLASS_TEXT == pendingTarget.inputTypeClass
                    // A match needs a text-class field, a listed variation, and a package that is
                    // listed exactly or contains one of the partial entries. For example, a target
                    // in com.android.chrome with variation 0 matches the second search target.
                    isUrlEditText && variationIncluded && (includesPackage || includesPartialPackage)
                }
            } ?: false
        }

        if (target != null) {
            // A match does not reopen the panel when the app with id "ElvaLia" is already active.
            val isAlreadyActive = activeApp?.app?.appId == "ElvaLia"
            if (!isAlreadyActive) {
                val method = InputMethod.Named("ElvaLia")
                val mode = AppLaunchMode.Panel(PanelVisibility.DEFAULT)
                openApp(target, method, mode)
            }
        } else if (isDefaultAppActive) {
            closeActiveApp()
            pendingApp?.let {
                if (!isDefaultAppActive) {
                    openApp(it.app, it.method, it.mode)
                }
            }
        }
    }

    /**
     * Click handler for default apps, attached in applyConfiguration, that submits any temporary
     * input as a search action.
     */
    private class DefaultListener(
        private val controller: AppsController
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            controller.submitTemporaryInput()
        }
    }
}
