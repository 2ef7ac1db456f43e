/*
 * Coordinates the keyboard's subsystems from one place: the typing engine, activation, themes,
 * languages, data capture, speech, feedback and the input view. initialize must run first, because
 * it stores the provider and builds the configuration that the other methods read through the
 * lateinit fields, and it then publishes this object through the companion's instance and
 * LanguagesHelper. Settings mostly flow through getCapabilityConfiguration, which strips what the
 * current activation does not grant before applyConfiguration, showKeyboard, switchLanguage and
 * updateTextToSpeech hand them on. createInputView wires a freshly inflated view into the
 * sub-controllers. showKeyboard, hideKeyboard, onInputStarted and resetInput drive the per-session
 * lifecycle of the engine, data capture and accelerometer.
 */
package co.quavinia.syremex.core.keyboard

import activation.ActivationManager
import activation.CapabilitiesManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import androidx.appcompat.app.AppCompatDelegate
import apps.Size
import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.bus.events.ConfigurationEvent
import co.quavinia.syremex.core.bus.events.MonitorEvent
import co.quavinia.syremex.core.common.RxUtils
import co.quavinia.syremex.core.feedback.FeedbackController
import co.quavinia.syremex.core.keyboard.models.withBase
import co.quavinia.syremex.core.languages.KeyboardLanguage
import co.quavinia.syremex.core.languages.LanguagesHelper
import co.quavinia.syremex.core.speech.SpeechMode
import co.quavinia.syremex.core.themes.SystemThemes
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController
import co.quavinia.syremex.core.ui.KeyboardFontManager
import co.quavinia.syremex.services.activations.models.ActivationCredentials
import co.quavinia.syremex.services.activations.models.ActivationResponse
import co.quavinia.syremex.services.languages.CoreLanguageConfiguration
import co.quavinia.syremex.services.languages.CoreLanguageManager
import co.quavinia.syremex.services.languages.LanguageResource
import com.syntellia.syremex.api.FLEnums
import com.syntellia.syremex.api.FLUserWordManager
import datacapture.DataCaptureSession
import app.syremex.engine.SyremexServicesEngine
import app.topbar.extensions.ExtensionsAdapter
import gestures.KeyboardGestureDetector
import input.ActivationChangedCallback
import app.input.AppDrawableRequestHandler

import app.input.ConfigurationRefresher
import app.input.SyremexListenerBridge
import app.input.WindowInsetsHandler
import app.input.KeyboardTouchListener
import app.input.PackageChangeListener
import app.input.SystemBarsController
import java.util.Locale
import app.languages.LanguageController
import res.R
import sensors.AccelerometerManager
import speech.SpeechController
import speech.SpeechImeManager
import speech.SpeechManager
import speech.TextToSpeechLoader
import app.themes.ThemeManager
import topbar.ActivityEventHandler
import app.textselect.SelectAllEnterAction
import app.textselect.SelectAllExitAction
import keyboard.apps.StaleFileCleaner
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Takes every collaborator through the constructor and creates none of them itself; the methods
 * below only configure them and call them in order.
 */
class KeyboardManager(
  val apiManager: SyremexServicesEngine,
  val keyboardDecoration: SystemBarsController,
  val keyboardController: KeyboardController,
  val ttsManager: SpeechManager,
  val themeManager: ThemeManager,
  val fontManager: KeyboardFontManager,
  val languageManager: LanguageController,
  val coreLanguageManager: CoreLanguageManager,
  val eventBus: EventBus,
  val extensionManager: TopBarExtensionController,
  val genericDataManager: DataCaptureSession,
  val speechManager: SpeechController,
  val speechImeManager: SpeechImeManager,
  val monitorManager: ExtractedTextMonitor,
  val inputValidatorManager: InputDispatcher,
  val activationsController: ActivationManager,
  val capabilitiesManager: CapabilitiesManager,
  val accelerometerManager: AccelerometerManager,
  val feedbackManager: FeedbackController
) {

  /**
   * True when hosted by the input method service. It gates voice input startup, the speech locale
   * update, the decoration reset in hideKeyboard and the voice trigger in showKeyboard, and it is
   * passed on when the decoration attaches to the input view.
   */
  var isService = false

  /**
   * Set by initialize; any method that reaches the editor connection before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var provider: KeyboardProvider

  /**
   * The raw configuration built by the provider. reloadConfiguration replaces it wholesale, and
   * switchLanguage edits its current language in place; managers normally receive
   * getCapabilityConfiguration instead.
   */
  lateinit var configuration: KeyboardConfiguration

  var fieldAction: FLEnums.FLFieldAction = FLEnums.FLFieldAction.FLFieldAction_NONE

  /**
   * Wall-clock time of the last non-restarting show; hideKeyboard subtracts it to report how long
   * the keyboard stayed visible, and it stays 0 until the first showKeyboard.
   */
  var shownAtMillis: Long = 0

  var keyboardWidth: Int = 0
  var keyboardHeight: Int = 0

  // The top bar's subscription to activity events, replaced each time the input view is created.
  private var activityEventsSubscription: Disposable = Disposables.disposed()

  fun initialize(
    keyboardProvider: KeyboardProvider,
    isService: Boolean
  ) {
    // Stored first because applyConfiguration, reached at the end of this method, reads it to
    // decide whether to update the speech locale.
    this.isService = isService
    provider = keyboardProvider

    // reloadConfiguration later rebuilds this the same way, including the screen dimension step
    // below.
    configuration = provider.createConfiguration()

    // Pass screen dimensions to dimension configuration
    val s = configuration
    // Both capture modes carry a configuration that takes the window manager for screen size; any
    // other mode, such as Disabled, falls to the else branch and nothing is set.
    when (val dataCapture = s.dataCapture) {
      is KeyboardConfiguration.DataCaptureMode.SessionBased ->
        dataCapture.configuration.setScreenDimensions(provider.windowManager)
      is KeyboardConfiguration.DataCaptureMode.EventBased ->
        dataCapture.configuration.setScreenDimensions(provider.windowManager)
      else -> null
    }

    // The license key and secret from the configuration become the activation credentials, and the
    // change callback is built around this manager.
    activationsController.activationsManager.initialize(
      ActivationCredentials(configuration.license.licenseKey, configuration.license.licenseSecret),
      "4.15.3",
      ActivationChangedCallback(this)
    )
    // The same check is repeated in showKeyboard, hideKeyboard, resetInput and onInputStarted, so
    // the activation status is revisited throughout the keyboard lifecycle.
    activationsController.activationsManager.performActivationIfNeeded()

    val engine = apiManager.wrapper
    engine.personalisationManager.applyConfiguration(configuration)
    engine.internalListener = SyremexListenerBridge(engine.keyboardListener)
    // The engine counts as enabled only when the library check passes; otherwise no user word
    // manager is created and initialized stays false, which turns setUserWords into a no-op.
    engine.jetEnabled = engine.internalListener.isSyremexLibLoaded()
    engine.currentConfiguration = configuration
    if (engine.jetEnabled) {
      engine.wordManager = FLUserWordManager(false)
      // Records whether engine setup with the raw configuration succeeded; setUserWords checks
      // this flag before touching the dictionary.
      engine.initialized = engine.initialize(configuration)
    } else {
      engine.initialized = false
    }

    keyboardDecoration.provider = provider
    val eventsHandler = keyboardDecoration.eventsHandler
    // The result of this subscribe call is not kept, unlike the activity subscription in
    // createInputView, so this manager never disposes it.
    eventsHandler.eventBus.service.subscribe(PackageChangeListener(eventsHandler))

    // Follow the system night mode unless a fixed one was chosen
    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO &&
      AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES
    ) {
      // Only an explicit NO or YES is kept; any other default mode, such as unspecified or
      // battery-based, is replaced with follow-system.
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
    // Applies the raw configuration for now; applyConfiguration at the end of initialize applies
    // the capability-restricted one over it.
    themeManager.applyConfiguration(configuration, false)

    // Core version without build metadata and pre-release suffix, as numbers
    val coreVersion = "3.19.0".substringBefore("+")
    val channel = configuration.language.repository?.channel
    // Splitting on "-" drops a pre-release suffix, and each dotted part becomes an Int:
    // "2.1.0-beta+7" gives "2.1.0-beta", then "2.1.0", then [2, 1, 0]. A non-numeric part would
    // throw NumberFormatException.
    val versionNumbers = coreVersion.split("-")[0].split(".").map { it.toInt() }
    // The core language manager is initialized with channel and version before storedLocales is
    // read on the next line.
    languageManager.coreLanguageManager.initialize(CoreLanguageConfiguration(channel, versionNumbers))
    // Available languages are refreshed from the locally stored locales before the current
    // language is chosen.
    configuration.language.updateAvailableLanguages(languageManager.coreLanguageManager.storedLocales())
    languageManager.applyConfiguration(configuration)
    languageManager.setCurrentLanguage(configuration.language.current)
    languageManager.startAutomaticDownload(configuration)

    keyboardController.applyConfiguration(configuration)

    genericDataManager.applyConfiguration(configuration)

    // Voice input starts only when running as a service, where the provider is a KeyboardService.
    if (this.isService) speechImeManager.startVoiceInput(provider as KeyboardService, configuration)

    // Input monitoring follows the raw configuration here; applyConfiguration sets it again from
    // the restricted one.
    inputValidatorManager.monitoring = configuration.monitor.input

    // The feedback wrapper is initialized before any configuration reaches the feedback
    // controller.
    feedbackManager.feedbackWrapper.initialize()
    feedbackManager.applyConfiguration(configuration)

    val dataCapture = configuration.dataCapture
    // The accelerometer is enabled only for session-based capture with its accelerometer flag set;
    // event-based or disabled capture turns it off.
    accelerometerManager.enabled = dataCapture is KeyboardConfiguration.DataCaptureMode.SessionBased &&
      dataCapture.configuration.dataAccelerometer

    // Both calls go through getCapabilityConfiguration, so from here on the managers hold the
    // activation-restricted settings rather than the raw ones.
    updateTextToSpeech()
    applyConfiguration()

    // The static reference is set only after all the setup above has completed.
    instance = this
    // Lets code that holds LanguagesHelper call switchLanguage without a reference to this object.
    LanguagesHelper.languageSwitcher = this::switchLanguage

    // Like the package change subscription, this one is neither stored nor disposed here.
    eventBus.service.subscribe(WindowInsetsHandler(this))
  }

  /**
   * Wires the new view into each sub-controller in turn (keyboard views, track pad, speech panel,
   * apps, top bar extensions, suggestions) and then applies the theme. Each block reads
   * provider.configuration rather than getCapabilityConfiguration.
   */
  fun createInputView(context: Context): InputView {
    val controller = keyboardController
    // The layout's root must be an InputView, or this cast throws ClassCastException.
    val inputView = View.inflate(context, R.layout.input_view, null) as InputView
    controller.inputView = inputView
    inputView.fullScreenMode = provider.isInFullscreenMode()
    controller.bindViewListeners()
    controller.keyboardDecoration.attach(inputView, controller.keyboardListener, isService)

    // Bind the keyboard views
    val viewController = controller.keyboardManager
    val viewConfiguration = provider.configuration
    viewController.inputView = inputView
    // hideKeyboard sets every view in this list and in emojiHideViews back to visible, so any view
    // added to these lists is restored on hide.
    viewController.trackPadHideViews = listOf(
      viewController.inputViewBinding.topBarPanel,
      viewController.inputViewBinding.suggestionsPanel,
      viewController.inputViewBinding.keyboardFrame,
      viewController.inputViewBinding.frameView
    )
    viewController.topBarOverlayView = viewController.inputViewBinding.topBarOverlay
    viewController.keyboardOverlayContainer = viewController.inputViewBinding.keyboardContainer
    viewController.emojiHideViews = listOf(
      viewController.inputViewBinding.suggestionsPanel,
      viewController.inputViewBinding.keyboardFrame
    )
    // Auto-correct is copied onto both the view controller and the keyboard panel from the
    // provider configuration.
    viewController.autoCorrect = viewConfiguration.typing.autoCorrect
    viewController.gestureDetector = KeyboardGestureDetector(inputView.context, viewController)
    val keyboardPanel = viewController.inputViewBinding.keyboardPanel
    keyboardPanel.autoCorrectEnabled = viewController.autoCorrect
    keyboardPanel.setOnTouchListener(KeyboardTouchListener(viewController))
    // Falls back to height 0 when no keyboard dimensions exist yet, and the float is truncated, so
    // 312.7 becomes 312.
    keyboardPanel.setKeyboardHeight((viewController.keyboardDimensions?.keyboardHeight ?: 0f).toInt())
    keyboardPanel.setBoundsView(viewController.inputViewBinding.imageContainer)
    keyboardPanel.applyTheme(viewController.themeManager.currentTheme)
    viewController.keyboardPanel = keyboardPanel
    viewController.applyConfiguration(viewConfiguration)
    // The panel starts on whichever keyboard the engine reports as active.
    viewController.switchKeyboard(apiManager.getActiveKeyboardId())

    val trackPadController = viewController.trackPadManager
    val trackPad = inputView.binding.trackPadPanel
    // The track pad starts hidden; hideKeyboard hides it again on each dismissal.
    trackPad.visibility = View.GONE
    trackPad.onSelectAllEnter = SelectAllEnterAction(trackPadController)
    trackPad.onSelectAllExit = SelectAllExitAction(trackPadController)
    val theme = trackPadController.themeManager.currentTheme
    trackPad.selectedColor = theme.background
    trackPad.normalColor = theme.keyLetters
    trackPad.circlePaint.color = theme.trackPadCursor
    val background = theme.background
    // Theme background with a fixed alpha of 80
    trackPad.setBackgroundColor(
      Color.argb(80, background shr 16 and 0xff, background shr 8 and 0xff, background and 0xff)
    )
    // postInvalidate requests a redraw with the new colors and, unlike invalidate, may be called
    // off the UI thread.
    trackPad.postInvalidate()
    trackPadController.trackPadPanel = trackPad

    val speechController = viewController.speechManager
    // The speech controller reports to the view controller, while the speech panel reports to the
    // speech controller.
    speechController.listener = viewController
    val speechPanel = inputView.binding.speechPanel
    speechPanel.visibility = View.GONE
    speechPanel.applyTheme(speechController.themeManager.currentTheme)
    speechPanel.setListener(speechController)
    speechController.speechPanel = speechPanel
    speechController.applyConfiguration(viewConfiguration)

    val appsController = controller.keyboardAppManager
    val appsConfiguration = provider.configuration
    appsController.inputView = inputView
    appsController.applyConfiguration(appsConfiguration)
    val shareContentExpiration = appsConfiguration.apps.shareContentExpiration
    // An expiration of 0 disables cleanup, and so does a missing share directory. Otherwise the
    // cutoff is now minus the expiration; for example, now 10000 and expiration 3000 give a cutoff
    // of 7000.
    if (shareContentExpiration != 0L) {
      appsController.shareDirectory?.let { key ->
        // Remove shared content older than the expiration
        RxUtils.rxDoInBackground(
          StaleFileCleaner(appsController, key, System.currentTimeMillis() - shareContentExpiration)
        )
      }
    }
    // Size takes height first, then width, then the package name; showKeyboard rebuilds this value
    // the same way.
    appsController.keyboardSize = Size(
      appsController.keyboardController.keyboardHeight,
      appsController.keyboardController.keyboardWidth,
      appsController.currentPackageName
    )

    val extensionController = controller.extensionManager
    val extensionsConfiguration = provider.configuration
    val appIcon = provider.appIcon
    val leadingTopBarView = provider.leadingTopBarView
    val trailingTopBarView = provider.trailingTopBarView
    val onAppDrawableRequired = AppDrawableRequestHandler(provider)
    extensionController.cachedIndex = appIcon
    extensionController.anchorView = leadingTopBarView
    extensionController.secondaryView = trailingTopBarView
    extensionController.clickHandler = onAppDrawableRequired
    // toMutableList gives the controller its own copy of the extension list, while the adapter and
    // the panel below receive the configuration's list itself.
    extensionController.extensions = extensionsConfiguration.extensions.extensions.toMutableList()
    extensionController.rootContainer = inputView.binding.appsFrame
    extensionController.topBarPanel = inputView.binding.topBarPanel
    extensionController.overlayContainer = inputView.binding.topBarOverlay
    extensionController.topBarPanel?.let { topBarPanel ->
      val extensions = extensionsConfiguration.extensions.extensions
      val defaultIndex = extensionsConfiguration.extensions.defaultIndex
      topBarPanel.extensionListener = extensionController
      val adapter = ExtensionsAdapter(extensions, extensionController)
      topBarPanel.adapter = adapter
      val pager = topBarPanel.binding.topBarViewPager
      pager.adapter = adapter
      pager.setCurrentItem(defaultIndex, false)
      // Unregistering first means this callback is registered on the pager at most once, even if
      // this block runs again with the same panel.
      pager.unregisterOnPageChangeCallback(topBarPanel.pageChangeListener)
      pager.registerOnPageChangeCallback(topBarPanel.pageChangeListener)
      topBarPanel.setExtensions(extensions)
    }
    // Adding a View that already has a parent throws IllegalStateException, so the overlay is
    // first removed from any earlier container, such as a previous input view.
    extensionsConfiguration.apps.topBarOverlay?.let { overlay ->
      (overlay.parent as? ViewGroup)?.removeView(overlay)
      inputView.binding.topBarOverlay.addView(overlay)
    }
    extensionController.applyConfiguration(extensionsConfiguration)
    // Disposing the old subscription first leaves only one ActivityEventHandler listening after
    // repeated view creation; the field starts as an already-disposed Disposable, so the first
    // dispose does nothing.
    activityEventsSubscription.dispose()
    activityEventsSubscription = extensionController.eventBus.activity.subscribe(ActivityEventHandler(extensionController))
    extensionController.onLocaleChanged(extensionsConfiguration.currentLocale)

    val suggestionsController = controller.suggestionsManager
    val suggestionsConfiguration = provider.configuration
    suggestionsController.suggestionsPanel = inputView.binding.suggestionsPanel
    // hasPendingFetch mirrors the word suggestion setting; when it is off, the suggestions panel
    // is disabled and set to GONE, so it takes no layout space.
    suggestionsController.hasPendingFetch = suggestionsConfiguration.useWordSuggestions
    suggestionsController.suggestionsPanel?.isEnabled = suggestionsController.hasPendingFetch
    suggestionsController.suggestionsPanel?.visibility =
      if (suggestionsController.hasPendingFetch) View.VISIBLE else View.GONE

    // The theme is applied only after every panel has been handed to its controller.
    controller.applyTheme(controller.themeManager.currentTheme)
    return inputView
  }

  /**
   * Pushes the capability-restricted configuration to the engine and the managers; it runs at the
   * end of initialize and in reloadConfiguration. Unlike initialize, it only updates them and does
   * not initialize the engine, activation or languages.
   */
  fun applyConfiguration() {
    val configuration = getCapabilityConfiguration()
    apiManager.updateConfiguration(configuration, keyboardController.getDimensions())
    themeManager.applyConfiguration(configuration, false)
    languageManager.applyConfiguration(configuration)
    keyboardController.applyConfiguration(configuration)
    genericDataManager.applyConfiguration(configuration)
    // Only service mode runs voice input, so only service mode updates the speech locale.
    if (isService) speechImeManager.locale = configuration.language.current.locale
    inputValidatorManager.monitoring = configuration.monitor.input
    feedbackManager.applyConfiguration(configuration)
    val dataCapture = configuration.dataCapture
    accelerometerManager.enabled = dataCapture is KeyboardConfiguration.DataCaptureMode.SessionBased &&
      dataCapture.configuration.dataAccelerometer
    // Rechecks whether the speech engine must be released or recreated for the new toggle or
    // locale.
    updateTextToSpeech()
  }

  /**
   * Publishes the editor's current text, then reconfigures the text monitor against the current
   * connection with restrictions off.
   */
  fun publishEditorChanged() {
    // getExtractedText returns null without a connection, so the event still fires, carrying an
    // empty string.
    val s = getExtractedText()?.text ?: ""
    eventBus.monitor.publish(MonitorEvent.EditorChanged(s))
    val c = provider
    val connection = c.inputConnection
    val configuration = getCapabilityConfiguration()
    monitorManager.configure(connection, configuration, isRestricted = false)
  }

  /**
   * Get the current extracted text from the editor.
   */
  fun getExtractedText(): ExtractedText? {
    val c = provider
    val connection = c.inputConnection
    // Flags 0 asks for a one-off snapshot without ongoing monitoring; the result is null when no
    // connection is open.
    return connection?.getExtractedText(ExtractedTextRequest(), 0)
  }

  /**
   * Set the selection of the current editor using the given positions.
   */
  fun setSelection(start: Int, end: Int): Boolean? {
    val c = provider
    val connection = c.inputConnection
    // Returns null when no connection is open; otherwise it returns the editor's answer to the
    // selection request.
    return connection?.setSelection(start, end)
  }

  fun restartInput() {
    // Does nothing without a current editor; otherwise it re-reads the editor info into the input
    // state and redraws the keyboard panel.
    provider.currentEditorInfo?.let { editorInfo ->
      provider.inputState
        .updateFromEditorInfo(editorInfo, true)
      keyboardController.keyboardManager.keyboardPanel?.invalidate()
    }
  }

  fun reloadConfiguration() {
    // The refresher is built while the old configuration is still in place, but it is invoked only
    // after the new one has been created.
    val refresher = ConfigurationRefresher(this)
    val previousConfiguration = configuration
    configuration = provider.createConfiguration()

    // Pass screen dimensions to dimension configuration
    val s = configuration
    when (val dataCapture = s.dataCapture) {
      is KeyboardConfiguration.DataCaptureMode.SessionBased ->
        dataCapture.configuration.setScreenDimensions(provider.windowManager)
      is KeyboardConfiguration.DataCaptureMode.EventBased ->
        dataCapture.configuration.setScreenDimensions(provider.windowManager)
      else -> null
    }

    // Runs before applyConfiguration, so the refresher sees the new raw configuration before the
    // restricted settings are pushed.
    refresher.invoke()
    applyConfiguration()
    val configuration = this.configuration

    // Only a change to auto-correct, auto-caps or smart punctuation re-reads the editor. For
    // example, turning smartPunctuation from false to true calls restartInput even if nothing else
    // changed.
    if (configuration.typing.autoCorrect != previousConfiguration.typing.autoCorrect ||
      configuration.typing.autoCapsBox != previousConfiguration.typing.autoCapsBox ||
      configuration.typing.smartPunctuation != previousConfiguration.typing.smartPunctuation
    ) {
      restartInput()
    }
  }

  /**
   * The configuration restricted to the capabilities of the current activation.
   */
  fun getCapabilityConfiguration(): KeyboardConfiguration {
    val baseConfiguration = configuration
    val capabilities: Set<ActivationResponse.Capability> =
      capabilitiesManager.activationController.activationsManager.getActivationStatus().capabilities ?: emptySet()
    val themes = capabilities.contains(ActivationResponse.Capability.THEMES)
    val health = capabilities.contains(ActivationResponse.Capability.HEALTH)
    val stress = capabilities.contains(ActivationResponse.Capability.STRESS)
    val elvaLia = capabilities.contains(ActivationResponse.Capability.ADS_TILES)

    // Without THEMES, the custom theme keys are cleared and the forced themes become the locked
    // light and dark system themes.
    val style = baseConfiguration.style.copy(
      themeKey = if (themes) baseConfiguration.style.themeKey else null,
      darkThemeKey = if (themes) baseConfiguration.style.darkThemeKey else null,
      forceTheme = if (themes) baseConfiguration.style.forceTheme
      else SystemThemes.lockedLightTheme(capabilitiesManager.context),
      forceDarkTheme = if (themes) baseConfiguration.style.forceDarkTheme
      else SystemThemes.lockedDarkTheme(capabilitiesManager.context)
    )

    // Data capture needs HEALTH, and without it every mode becomes Disabled. With HEALTH,
    // session-based capture is copied unchanged, and event-based capture keeps stress updates only
    // when STRESS is granted too; for example, HEALTH without STRESS turns stressUpdate true into
    // false.
    val dataCapture: KeyboardConfiguration.DataCaptureMode = if (health) {
      when (val capture = baseConfiguration.dataCapture) {
        is KeyboardConfiguration.DataCaptureMode.SessionBased -> capture.copy()
        is KeyboardConfiguration.DataCaptureMode.EventBased -> capture.copy(
          capture.configuration.copy(
            stressUpdate = if (stress) capture.configuration.stressUpdate else false
          ).withBase(capture.configuration)
        )
        is KeyboardConfiguration.DataCaptureMode.Disabled -> KeyboardConfiguration.DataCaptureMode.Disabled
      }
    } else {
      KeyboardConfiguration.DataCaptureMode.Disabled
    }

    // The data class copy is shallow, so nested parts such as language still point at the base
    // configuration's objects, and switchLanguage's in-place edit shows up in every later result.
    val result = baseConfiguration.copy(
      style = style,
      dataCapture = dataCapture,
      extensions = baseConfiguration.extensions.copy(
        showExtensions = if (elvaLia) true else baseConfiguration.extensions.showExtensions
      )
    )
    // Set after the copy and dependent only on ADS_TILES; showKeyboard reads it to open a matching
    // default app or close an active one.
    result.defaultAppsEnabled = elvaLia
    return result
  }

  fun updateTextToSpeech() {
    val configuration = getCapabilityConfiguration()
    apiManager.wrapper.api?.setVoiceFeedback(configuration.features.textToSpeech)
    val enabled = configuration.features.textToSpeech
    val currentLocale = configuration.currentLocale
    val maxQueuedUtterances = configuration.features.maxTextToSpeechQueuedUtterances
    val requestedLocale = currentLocale.lowercase(Locale.US)
    // Both sides are lowercased with Locale.US before comparing, so "en-US" matches "en-us"; when
    // the speech manager has no locale, the comparison fails.
    val activeLocale = ttsManager.locale?.toLanguageTag()?.lowercase(Locale.US)
    val sameLocale = requestedLocale == activeLocale
    val textToSpeech = ttsManager.tts
    // Release the engine when disabled or the locale changed, create one when needed
    val shouldRelease = textToSpeech != null && (!enabled || !sameLocale)
    // Enabled on the same locale with an engine present means neither release nor create. Enabled
    // on a different locale means both, so the old engine is shut down and a new one loaded.
    // Disabled with an engine means release only.
    val shouldCreate = enabled && (textToSpeech == null || !sameLocale)
    // The queue limit is updated on every call, whether or not the engine changes.
    ttsManager.maxPendingWords = maxQueuedUtterances
    if (shouldRelease) {
      ttsManager.shutdown()
    }
    if (shouldCreate) {
      RxUtils.rxDoInBackground(TextToSpeechLoader(ttsManager, currentLocale))
    }
  }

  fun startTypingSession(
    appControlledVocabulary: Int,
    keyboardSize: KeyboardSize,
    rotation: Int,
    type: Int,
  ) {
    // Any open engine session is ended and the wrapper session closed first; the new session then
    // starts with the keyboard size passed as its engine size's ordinal.
    apiManager.wrapper.api?.endTypingSession()
    apiManager.wrapper.closeSession()
    apiManager.wrapper.api?.startTypingSessionWithExtra(
      true,
      appControlledVocabulary,
      keyboardSize.engineSize.ordinal,
      rotation,
      type
    )
  }

  fun showKeyboard(adjust: Int, restarting: Boolean) {
    // A restart keeps the original shown time, so the duration reported by hideKeyboard covers the
    // whole visible period rather than only the time since the last restart.
    if (!restarting) {
      shownAtMillis = System.currentTimeMillis()
      eventBus.activity.publish(ActivityEvent.KeyboardShown(shownAtMillis))
    }

    val configuration = getCapabilityConfiguration()
    keyboardController.applyConfiguration(configuration)
    keyboardController.keyboardManager.switchKeyboard(apiManager.getActiveKeyboardId())

    val appsController = keyboardController.keyboardAppManager
    // With ADS_TILES, the apps controller gets a fresh size and opens a matching default app;
    // without it, an already active default app is closed.
    if (configuration.defaultAppsEnabled) {
      appsController.run {
        keyboardSize = Size(
          keyboardController.keyboardHeight,
          keyboardController.keyboardWidth,
          currentPackageName
        )
        openMatchingDefaultApp()
      }
    } else if (appsController.isDefaultAppActive) {
      appsController.closeActiveApp()
    }
    // Leftover composing text is discarded, and the engine is set to the upper-case QWERTY
    // keyboard on each show.
    apiManager.wrapper.keyboardListener.composer.resetComposing()
    apiManager.wrapper.api?.setActiveKeyboard(FLEnums.FLKeyboardID.FLKeyboardID_QWERTY_UPPER.ordinal, false)
    // In non-service mode, the voice input trigger is told that the input view started, if a voice
    // input controller exists.
    if (!isService) {
      speechImeManager.voiceInputController?.trigger?.onStartInputView()
    }
    activationsController.activationsManager.performActivationIfNeeded()
    accelerometerManager.start()
    apiManager.wrapper.api?.startOpenKeyboard("")
    // Data capture starts only when adjust is nonzero, while hideKeyboard stops it in every case.
    if (adjust != 0) {
      genericDataManager.start()
    }
    // The language is set again from a fresh capability configuration after the engine opens the
    // keyboard.
    languageManager.setCurrentLanguage(getCapabilityConfiguration().language.current)
  }

  fun hideKeyboard(isReal: Boolean) {
    val currentTimeMillis = System.currentTimeMillis()
    // Only a real hide publishes the event, with duration equal to now minus shownAtMillis: shown
    // at 5000 and hidden at 8200 reports 3200 ms. Teardown below runs either way.
    if (isReal) eventBus.activity.publish(
      ActivityEvent.KeyboardHidden(shownAtMillis, currentTimeMillis, currentTimeMillis - shownAtMillis)
    )
    apiManager.wrapper.closeSession()
    apiManager.wrapper.api?.finishCloseKeyboard()

    val controller = keyboardController
    controller.extensionManager.clearVisibleItems()
    controller.hideInFrame(false)
    val viewController = controller.keyboardManager
    viewController.emojiManager.emojiPanel?.hide()
    val trackPadController = viewController.trackPadManager
    // Queued track pad messages with what 0 are removed before the fade, so none of them runs
    // after the keyboard hides.
    trackPadController.handler.removeMessages(0)
    trackPadController.trackPadPanel?.fadeOut()
    trackPadController.trackPadPanel?.visibility = View.GONE
    val speechController = viewController.speechManager
    speechController.recognizer.stop()
    speechController.speechPanel?.animateOut()
    // Views hidden for the emoji panel or track pad become visible again and track pad mode is
    // cleared, so the next show starts from the plain keyboard.
    InputViewController.setVisibility(viewController.emojiHideViews, View.VISIBLE)
    InputViewController.setVisibility(viewController.trackPadHideViews, View.VISIBLE)
    viewController.trackPadActive = false
    viewController.switchKeyboard(apiManager.getActiveKeyboardId())
    controller.keyboardAppManager.closeActiveApp()

    if (isService) keyboardDecoration.reset()
    activationsController.activationsManager.performActivationIfNeeded()
    accelerometerManager.stop()
    genericDataManager.stop()
    keyboardController.hideInFrame(false)
    // With false, the extension frame is cleared only when no default app is active.
    hideExtensionView(false)
  }

  fun switchLanguage(language: KeyboardLanguage) {
    // Choosing the current language returns at once, so nothing restarts.
    if (language == configuration.language.current) return

    // Temporarily close Generic Data if open
    val wasCapturing = genericDataManager.isActive
    if (wasCapturing) genericDataManager.stop()

    val previousLanguage = configuration.language.current
    // Edited in place; getCapabilityConfiguration shares this language object, so the calls below
    // see the new language.
    configuration.language.current = language

    // If the engine rejects the new language, the previous one is restored and applied again. If
    // that fails too, the exception leaves data capture stopped when it had been running.
    if (!apiManager.applyConfiguration(getCapabilityConfiguration(), keyboardController.getDimensions())) {
      // Fall back to the previous language
      configuration.language.current = previousLanguage
      if (!apiManager.applyConfiguration(getCapabilityConfiguration(), keyboardController.getDimensions())) {
        throw IllegalStateException("Failed switching to language $previousLanguage")
      }
    }

    // After the engine switch, input and the typing session restart, microphone availability is
    // rechecked, and the language and keyboard managers get the new language before both events
    // announce it.
    restartInput()
    provider.restartTypingSession()
    apiManager.setMicEnabled(isSpeechAvailable())
    val languages = languageManager.setCurrentLanguage(getCapabilityConfiguration().language.current)
    keyboardController.applyLanguages(getCapabilityConfiguration(), languages)
    eventBus.configuration.publish(ConfigurationEvent.CurrentLanguageChanged(getCapabilityConfiguration().currentLocale))
    eventBus.activity.publish(ActivityEvent.LanguageChanged(getCapabilityConfiguration().currentLocale))

    updateTextToSpeech()
    // Capture resumes only if it had been running before the switch.
    if (wasCapturing) genericDataManager.start()
  }

  /**
   * Replaces the user dictionary rather than adding to it: the dictionary is cleared, then the
   * words are added as one newline-joined string, so ["hi", "yo"] becomes "hi\nyo". Does nothing
   * before the engine is initialized or when it has no API.
   */
  fun setUserWords(words: List<String>) {
    val engine = apiManager.wrapper
    if (engine.initialized) {
      engine.api?.run {
        clearUserDictionary()
        addWordsToDictionary(words.joinToString("\n"))
      }
    }
  }

  /**
   * SystemIME mode also needs the speech IME manager to be enabled, while Recognizer mode needs
   * only the provider's microphone check; the when covers both modes.
   */
  fun isSpeechAvailable(): Boolean {
    return when (getCapabilityConfiguration().features.speechMode) {
      SpeechMode.SystemIME -> provider.canUseMicrophoneInCurrentApp() && speechImeManager.isEnabled
      SpeechMode.Recognizer -> provider.canUseMicrophoneInCurrentApp()
    }
  }

  /**
   * Closes the engine session and clears the text monitor's cached state before finishing the
   * keyboard and stopping data capture.
   */
  fun resetInput() {
    apiManager.wrapper.closeSession()
    val monitor = monitorManager
    // A pending extraction is cancelled by clearing the flag and removing its queued message with
    // what 0.
    if (monitor.extractionPending) {
      monitor.extractionPending = false
      monitor.handler.removeMessages(0)
    }
    // A new builder replaces the old one rather than clearing it, so code still holding the old
    // builder keeps its contents.
    monitor.editorText = StringBuilder()
    monitor.lastText = null
    monitor.composingRange = null
    apiManager.wrapper.api?.finishCloseKeyboard()
    activationsController.activationsManager.performActivationIfNeeded()
    genericDataManager.stop()
  }

  fun onInputStarted(restarting: Boolean) {
    apiManager.setMicEnabled(isSpeechAvailable())
    // A restart of the same input clears the visible extension items and the in-frame view.
    if (restarting) {
      keyboardController.extensionManager.clearVisibleItems()
      keyboardController.hideInFrame(false)
    }
    activationsController.activationsManager.performActivationIfNeeded()
    if (!restarting) {
      // On a fresh start with capture enabled and a session open, the session is ended and a new
      // one begun, so the new input does not continue the previous capture session.
      if (genericDataManager.isEnabled && genericDataManager.sessionState.isOpen) {
        genericDataManager.endSession()
        genericDataManager.beginSession()
      }
    }
  }

  /**
   * Places view in the extension frame and sets the top bar state. When a default app is active,
   * nothing happens unless ignoreBlockingApps is true, and the frame step is skipped if no input
   * view exists.
   */
  fun showPanelView(view: View, showExtensionBar: Boolean, ignoreBlockingApps: Boolean) {
    val controller = keyboardController
    if (ignoreBlockingApps || !controller.keyboardAppManager.isDefaultAppActive) {
      controller.inputView?.binding?.frameView?.let { frameView ->
        val parent = view.parent as? ViewGroup
        // The view moves only if it is neither the frame itself nor already inside it. The frame
        // is emptied first, and removeViewInLayout detaches the view from its old parent without
        // requesting a layout pass.
        if (view != frameView && parent != frameView) {
          frameView.removeAllViews()
          parent?.removeViewInLayout(view)
          frameView.addView(view)
        }
        frameView.visibility = View.VISIBLE
      }
      val extensionController = controller.extensionManager
      // True re-enables the top bar, resets the apps bar and takes the panel's enabled state from
      // extensionsShown; false disables the bar and its panel.
      if (showExtensionBar) {
        extensionController.topBarDisabled = false
        extensionController.appsBar?.let { extensionController.resetAppsBar(it) }
        extensionController.topBarPanel?.let { topBarPanel ->
          topBarPanel.isEnabled = extensionController.extensionsShown
          topBarPanel.visibility = extensionController.getTopBarVisibility()
        }
      } else {
        extensionController.topBarDisabled = true
        extensionController.topBarPanel?.let { topBarPanel ->
          topBarPanel.isEnabled = false
          topBarPanel.visibility = extensionController.getTopBarVisibility()
        }
      }
    }
  }

  /**
   * Inverse of showPanelView with the bar shown, under the same default-app guard: it empties and
   * hides the frame, re-enables the top bar and resets the apps bar.
   */
  fun hideExtensionView(ignoreBlockingApps: Boolean) {
    val controller = keyboardController
    if (ignoreBlockingApps || !controller.keyboardAppManager.isDefaultAppActive) {
      controller.inputView?.binding?.frameView?.let { frameView ->
        frameView.removeAllViews()
        frameView.visibility = View.GONE
      }
      val extensionController = controller.extensionManager
      extensionController.topBarDisabled = false
      extensionController.appsBar?.let { extensionController.resetAppsBar(it) }
      extensionController.topBarPanel?.let { topBarPanel ->
        topBarPanel.isEnabled = extensionController.extensionsShown
        topBarPanel.visibility = extensionController.getTopBarVisibility()
      }
    }
  }

  /**
   * Select all the text in the current input connection.
   */
  fun selectAll() {
    // Selects from 0 to the extracted text's length, so "hello" gives setSelection(0, 5); does
    // nothing without a connection or when no text comes back.
    val c = provider
    val connection = c.inputConnection
    connection?.getExtractedText(ExtractedTextRequest(), 0)?.let { extractedText ->
      connection.setSelection(0, extractedText.text.length)
    }
  }

  companion object {

    /**
     * 1 on API level 25 or newer, otherwise 0, computed once when the companion loads.
     */
    @JvmField
    val SDK_AT_LEAST_25 = if (Build.VERSION.SDK_INT >= 25) 1 else 0

    @JvmStatic
    fun logBrokenLanguage(languageResource: LanguageResource) {
      Log.w("Syremex", "Found broken languageResource: ${languageResource.locale} -> ${languageResource.path}")
    }

    /**
     * Set at the end of initialize and null until then; nothing here clears it.
     */
    @JvmField
    var instance: KeyboardManager? = null

  }
}
