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
import apps.SharedContentCleanup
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
import input.AppsStateCallback
import app.input.ConfigurationRefresher
import app.input.SyremexListenerBridge
import app.keyboard.ui.GestureListener
import app.input.KeyboardTouchListener
import input.PanelState
import input.ServiceEventsConsumer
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

  var isService = false

  lateinit var provider: KeyboardProvider

  lateinit var configuration: KeyboardConfiguration

  var fieldAction: FLEnums.FLFieldAction = FLEnums.FLFieldAction.FLFieldAction_NONE

  var shownAtMillis: Long = 0

  var keyboardWidth: Int = 0
  var keyboardHeight: Int = 0

  fun initialize(
    keyboardProvider: KeyboardProvider,
    isService: Boolean
  ) {
    this.isService = isService
    provider = keyboardProvider

    configuration = provider.createConfiguration()

    // Pass screen dimensions to dimension configuration
    val s = configuration
    // Only the capture modes carry a configuration that needs screen dimensions. Other modes do
    // nothing.
    when (val dataCapture = s.dataCapture) {
      is KeyboardConfiguration.DataCaptureMode.SessionBased ->
        dataCapture.configuration.setScreenDimensions(provider.windowManager)
      is KeyboardConfiguration.DataCaptureMode.EventBased ->
        dataCapture.configuration.setScreenDimensions(provider.windowManager)
      else -> null
    }

    activationsController.activationsManager.initialize(
      ActivationCredentials(configuration.license.licenseKey, configuration.license.licenseSecret),
      "4.15.3",
      ActivationChangedCallback(this)
    )
    activationsController.activationsManager.performActivationIfNeeded()

    val engine = apiManager.engine
    engine.resourceManager.load(configuration)
    engine.internalListener = SyremexListenerBridge(engine.context)
    engine.isLibLoaded = engine.internalListener.isSyremexLibLoaded()
    engine.configuration = configuration
    // Without the native library there is no user word manager and the engine stays not ready.
    if (engine.isLibLoaded) {
      engine.userWordManager = FLUserWordManager(false)
      engine.isReady = engine.createApi(configuration)
    } else {
      engine.isReady = false
    }

    keyboardDecoration.provider = provider
    val eventsHandler = keyboardDecoration.eventsHandler
    eventsHandler.eventBus.service.subscribe(ServiceEventsConsumer(eventsHandler))

    // Follow the system night mode unless a fixed one was chosen
    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO &&
      AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES
    ) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
    themeManager.applyConfiguration(configuration, false)

    // Core version without build metadata and pre-release suffix, as numbers
    val coreVersion = "3.19.0".substringBefore("+")
    val channel = configuration.language.repository?.channel
    // "3.19.0" gives [3, 19, 0]. A value like "3.19.0-rc1+b7" loses "+b7", then "-rc1", giving the
    // same list. Any non-numeric part makes toInt throw NumberFormatException.
    val versionNumbers = coreVersion.split("-")[0].split(".").map { it.toInt() }
    languageManager.coreLanguageManager.initialize(CoreLanguageConfiguration(channel, versionNumbers))
    configuration.language.updateAvailableLanguages(languageManager.coreLanguageManager.storedLocales())
    languageManager.applyConfiguration(configuration)
    languageManager.updateLanguages(configuration)

    keyboardController.applyConfiguration(configuration)

    genericDataManager.applyConfiguration(configuration)

    // Voice input starts only when not running as a service, and then the provider is a
    // KeyboardService.
    if (!this.isService) speechImeManager.startVoiceInput(provider as KeyboardService, configuration)

    inputValidatorManager.enabled = configuration.monitor.input

    feedbackManager.player.prepare()
    feedbackManager.applyConfiguration(configuration)

    val dataCapture = configuration.dataCapture
    accelerometerManager.enabled = dataCapture is KeyboardConfiguration.DataCaptureMode.SessionBased &&
      dataCapture.configuration.dataAccelerometer

    updateTextToSpeech()
    applyConfiguration()

    // Published only after the configuration has been applied, so readers of instance see a
    // configured manager.
    instance = this
    LanguagesHelper.languageSwitcher = this::switchLanguage

    eventBus.service.subscribe(GestureListener(this))
  }

  fun createInputView(context: Context): InputView {
    val controller = keyboardController
    val inputView = View.inflate(context, R.layout.input_view, null) as InputView
    controller.inputView = inputView
    inputView.setFullScreenMode(provider.isInFullscreenMode())
    controller.inputView?.bind(controller.inputListener, controller.touchListener)
    controller.decorator.attach(inputView, controller.windowInfo, isService)

    // Bind the keyboard views
    val viewController = controller.viewController
    val viewConfiguration = provider.configuration
    viewController.inputView = inputView
    viewController.configuration = viewConfiguration
    viewController.trackPadHideViews = listOf(
      viewController.inputViewBinding.topBarPanel,
      viewController.inputViewBinding.suggestionsPanel,
      viewController.inputViewBinding.keyboardFrame,
      viewController.inputViewBinding.frameView
    )
    viewController.topBarOverlay = viewController.inputViewBinding.topBarOverlay
    viewController.keyboardContainer = viewController.inputViewBinding.keyboardContainer
    viewController.emojiHideViews = listOf(
      viewController.inputViewBinding.suggestionsPanel,
      viewController.inputViewBinding.keyboardFrame
    )
    viewController.autoCorrect = viewConfiguration.typing.autoCorrect
    viewController.gestureDetector = KeyboardGestureDetector(inputView.context, viewController)
    val keyboardPanel = viewController.inputViewBinding.keyboardPanel
    keyboardPanel.setAutoCorrectEnabled(viewController.autoCorrect)
    keyboardPanel.setOnTouchListener(KeyboardTouchListener(viewController))
    // No dimensions yet gives a height of 0.
    keyboardPanel.setKeyboardHeight((viewController.keyboardDimensions?.keyboardHeight ?: 0f).toInt())
    keyboardPanel.setBoundsView(viewController.inputViewBinding.imageContainer)
    keyboardPanel.applyTheme(viewController.themeManager.getCurrentTheme())
    viewController.keyboardPanel = keyboardPanel
    viewController.applyConfiguration(viewConfiguration)
    viewController.setActiveKeyboard(viewController.keyboardState.currentKeyboard())

    val trackPadController = viewController.trackPadController
    val trackPad = inputView.binding.trackPadPanel
    // Track pad and speech panels start hidden and are shown on demand.
    trackPad.visibility = View.GONE
    trackPad.setOnSelectAllEnter(SelectAllEnterAction(trackPadController))
    trackPad.setOnSelectAllExit(SelectAllExitAction(trackPadController))
    val theme = trackPadController.themeManager.getCurrentTheme()
    trackPad.trackBackgroundColor = theme.background
    trackPad.letterColor = theme.keyLetters
    trackPad.cursorPaint.color = theme.trackPadCursor
    val background = theme.background
    // Theme background with a fixed alpha of 80
    trackPad.setBackgroundColor(
      Color.argb(80, background shr 16 and 0xff, background shr 8 and 0xff, background and 0xff)
    )
    trackPad.postInvalidate()
    trackPadController.trackPad = trackPad

    val speechController = viewController.speechController
    speechController.listener = viewController
    val speechPanel = inputView.binding.speechPanel
    speechPanel.visibility = View.GONE
    speechPanel.applyTheme(speechController.themeManager.getCurrentTheme())
    speechPanel.setListener(speechController)
    speechController.speechPanel = speechPanel
    speechController.applyConfiguration(viewConfiguration)
    viewController.emojiShowing = false

    val appsController = controller.appsController
    val appsConfiguration = provider.configuration
    appsController.inputView = inputView
    appsController.applyConfiguration(appsConfiguration)
    appsController.showApps(appsController.appsRepository.apps)
    val shareContentExpiration = appsConfiguration.apps.shareContentExpiration
    // Zero turns cleanup off. Otherwise the cutoff is now minus the expiration. At 10000 with
    // expiration 3000, content older than 7000 is removed.
    if (shareContentExpiration != 0L) {
      appsController.sharedContentKey?.let { key ->
        // Remove shared content older than the expiration
        RxUtils.rxDoInBackground(
          SharedContentCleanup(appsController, key, System.currentTimeMillis() - shareContentExpiration)
        )
      }
    }
    // Size takes height first, then width.
    appsController.keyboardSize = Size(
      appsController.keyboardManager.get().keyboardHeight,
      appsController.keyboardManager.get().keyboardWidth,
      appsController.currentPackageName
    )

    val extensionController = controller.extensionController
    val extensionsConfiguration = provider.configuration
    val appIcon = provider.appIcon
    val leadingTopBarView = provider.leadingTopBarView
    val trailingTopBarView = provider.trailingTopBarView
    val onAppDrawableRequired = AppDrawableRequestHandler(provider)
    extensionController.appIcon = appIcon
    extensionController.leadingTopBarView = leadingTopBarView
    extensionController.trailingTopBarView = trailingTopBarView
    extensionController.onAppDrawableRequired = onAppDrawableRequired
    extensionController.appsHidden = !extensionsConfiguration.apps.showAppsOnStart
    extensionController.extensions = extensionsConfiguration.extensions.extensions.toMutableList()
    extensionController.appsFrame = inputView.binding.appsFrame
    extensionController.topBarPanel = inputView.binding.topBarPanel
    extensionController.topBarOverlay = inputView.binding.topBarOverlay
    extensionController.topBarPanel?.let { topBarPanel ->
      val extensions = extensionsConfiguration.extensions.extensions
      val defaultIndex = extensionsConfiguration.extensions.defaultIndex
      topBarPanel.listener = extensionController
      val adapter = ExtensionsAdapter(extensions, extensionController)
      topBarPanel.extensionsAdapter = adapter
      val pager = topBarPanel.binding.extensionsPager
      pager.adapter = adapter
      // Jumps to the default page without animation.
      pager.setCurrentItem(defaultIndex, false)
      // Unregistering first keeps the callback registered once when the input view is recreated.
      pager.unregisterOnPageChangeCallback(topBarPanel.pageChangeCallback)
      pager.registerOnPageChangeCallback(topBarPanel.pageChangeCallback)
      topBarPanel.setExtensions(extensions)
    }
    extensionsConfiguration.apps.topBarOverlay?.let { overlay ->
      (overlay.parent as? ViewGroup)?.removeView(overlay)
      inputView.binding.topBarOverlay.addView(overlay)
    }
    extensionController.applyConfiguration(extensionsConfiguration)
    extensionController.eventBus.activity.subscribe(ActivityEventHandler(extensionController))
    extensionController.setLocale(extensionsConfiguration.currentLocale)
    controller.extensionController.appsStateCallback = AppsStateCallback(provider)

    val suggestionsController = controller.suggestionsController
    val suggestionsConfiguration = provider.configuration
    suggestionsController.suggestionsView = inputView.binding.suggestionsPanel
    suggestionsController.enabled = suggestionsConfiguration.useWordSuggestions
    suggestionsController.suggestionsView?.isEnabled = suggestionsController.enabled
    suggestionsController.suggestionsView?.visibility =
      if (suggestionsController.enabled) View.VISIBLE else View.GONE

    controller.applyTheme(controller.themeManager.getCurrentTheme())
    return inputView
  }

  fun applyConfiguration() {
    val configuration = getCapabilityConfiguration()
    apiManager.engine.applyConfiguration(configuration)
    themeManager.applyConfiguration(configuration, false)
    languageManager.applyConfiguration(configuration)
    keyboardController.applyConfiguration(configuration)
    genericDataManager.applyConfiguration(configuration)
    if (!isService) speechImeManager.locale = configuration.language.current.locale
    inputValidatorManager.enabled = configuration.monitor.input
    feedbackManager.applyConfiguration(configuration)
    val dataCapture = configuration.dataCapture
    accelerometerManager.enabled = dataCapture is KeyboardConfiguration.DataCaptureMode.SessionBased &&
      dataCapture.configuration.dataAccelerometer
    updateTextToSpeech()
  }

  fun publishEditorChanged() {
    val s = getExtractedText()?.text ?: ""
    eventBus.monitor.publish(MonitorEvent.EditorChanged(s))
    val c = provider
    val connection = c.inputConnection
    val configuration = getCapabilityConfiguration()
    monitorManager.configure(connection, configuration, dispatchEvents = false)
  }

  /**
   * Get the current extracted text from the editor.
   */
  fun getExtractedText(): ExtractedText? {
    val c = provider
    val connection = c.inputConnection
    // Null when there is no input connection.
    return connection?.getExtractedText(ExtractedTextRequest(), 0)
  }

  /**
   * Set the selection of the current editor using the given positions.
   */
  fun setSelection(start: Int, end: Int): Boolean? {
    val c = provider
    val connection = c.inputConnection
    return connection?.setSelection(start, end)
  }

  fun restartInput() {
    // Nothing happens without current editor info.
    provider.currentEditorInfo?.let { editorInfo ->
      provider.inputState
        .updateFromEditorInfo(editorInfo, true)
      keyboardController.viewController.keyboardPanel?.invalidate()
    }
  }

  fun reloadConfiguration() {
    val refresher = ConfigurationRefresher(this)
    // Kept so the typing flags can be compared once the new configuration is in place.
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

    refresher.invoke()
    applyConfiguration()
    val configuration = this.configuration

    // Only a change to autoCorrect, autoCapsBox or smartPunctuation restarts input. Other changes
    // are applied without it.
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
      capabilitiesManager.activationController.activationsManager.activationStatus.capabilities ?: emptySet()
    val themes = capabilities.contains(ActivationResponse.Capability.THEMES)
    val health = capabilities.contains(ActivationResponse.Capability.HEALTH)
    val stress = capabilities.contains(ActivationResponse.Capability.STRESS)
    val elvaLia = capabilities.contains(ActivationResponse.Capability.ADS_TILES)

    // Without THEMES the chosen theme keys are dropped and the locked light and dark system themes
    // are forced instead.
    val style = baseConfiguration.style.copy(
      themeKey = if (themes) baseConfiguration.style.themeKey else null,
      darkThemeKey = if (themes) baseConfiguration.style.darkThemeKey else null,
      forceTheme = if (themes) baseConfiguration.style.forceTheme
      else SystemThemes.lockedLightTheme(capabilitiesManager.context),
      forceDarkTheme = if (themes) baseConfiguration.style.forceDarkTheme
      else SystemThemes.lockedDarkTheme(capabilitiesManager.context)
    )

    // Without HEALTH data capture is always Disabled. With HEALTH but without STRESS, an
    // EventBased capture keeps its settings except that stressUpdate is forced to false.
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

    // ADS_TILES forces the extensions to show and turns default apps on. Without it,
    // showExtensions keeps its configured value and defaultAppsEnabled is false.
    val result = baseConfiguration.copy(
      style = style,
      dataCapture = dataCapture,
      extensions = baseConfiguration.extensions.copy(
        showExtensions = if (elvaLia) true else baseConfiguration.extensions.showExtensions
      )
    )
    result.defaultAppsEnabled = elvaLia
    return result
  }

  fun updateTextToSpeech() {
    val configuration = getCapabilityConfiguration()
    apiManager.engine.api?.setVoiceFeedback(configuration.features.textToSpeech)
    val enabled = configuration.features.textToSpeech
    val currentLocale = configuration.currentLocale
    val maxQueuedUtterances = configuration.features.maxTextToSpeechQueuedUtterances
    val requestedLocale = currentLocale.lowercase(Locale.US)
    val activeLocale = ttsManager.locale?.toString()?.lowercase(Locale.US)
    val sameLocale = requestedLocale == activeLocale
    val textToSpeech = ttsManager.textToSpeech
    // Release the engine when disabled or the locale changed, create one when needed
    val shouldRelease = textToSpeech != null && (!enabled || !sameLocale)
    val shouldCreate = enabled && (textToSpeech == null || !sameLocale)
    // Set before release or creation, so a newly loaded engine finds the current limit.
    ttsManager.maxQueuedUtterances = maxQueuedUtterances
    if (shouldRelease) {
      ttsManager.release()
    }
    if (shouldCreate) {
      // The engine is loaded in the background, so text to speech can lag just after a locale
      // change.
      RxUtils.rxDoInBackground(TextToSpeechLoader(ttsManager, currentLocale))
    }
  }

  fun startTypingSession(
    appControlledVocabulary: Int,
    keyboardSize: KeyboardSize,
    rotation: Int,
    type: Int,
  ) {
    // The running session is ended and the services session closed before a new one starts, so two
    // sessions never overlap.
    apiManager.engine.api?.endTypingSession()
    apiManager.closeSession()
    apiManager.engine.api?.startTypingSessionWithExtra(
      true,
      appControlledVocabulary,
      keyboardSize.engineSize.ordinal,
      rotation,
      type
    )
  }

  fun showKeyboard(adjust: Int, restarting: Boolean) {
    // A restart keeps the first shownAtMillis and publishes no KeyboardShown event, so the hidden
    // duration spans the whole visible period.
    if (!restarting) {
      shownAtMillis = System.currentTimeMillis()
      eventBus.activity.publish(ActivityEvent.KeyboardShown(shownAtMillis))
    }

    val configuration = getCapabilityConfiguration()
    keyboardController.onShow(configuration)
    keyboardController.viewController.updateState()

    val appsController = keyboardController.appsController
    if (configuration.defaultAppsEnabled) {
      appsController.run {
        keyboardSize = Size(
          keyboardManager.get().keyboardHeight,
          keyboardManager.get().keyboardWidth,
          currentPackageName
        )
        openMatchingDefaultApp()
      }
    } else if (appsController.isDefaultAppActive) {
      appsController.closeActiveApp()
    }
    apiManager.engine.internalListener.bridge.keyboardListener.onStartInputView()
    apiManager.engine.api?.setActiveKeyboard(FLEnums.FLKeyboardID.FLKeyboardID_QWERTY_UPPER.ordinal, false)
    if (!isService) {
      speechImeManager.connector?.let { connector ->
        connector.session?.close()
        connector.session = connector.openSession()
      }
    }
    activationsController.activationsManager.performActivationIfNeeded()
    accelerometerManager.start()
    apiManager.engine.api?.startOpenKeyboard("")
    // Data capture starts only when adjust is nonzero.
    if (adjust != 0) {
      genericDataManager.start()
    }
    languageManager.updateLanguages(getCapabilityConfiguration())
  }

  fun hideKeyboard(isReal: Boolean) {
    val currentTimeMillis = System.currentTimeMillis()
    // Duration is now minus shownAtMillis. Shown at 1000 and hidden at 4500 gives 3500 ms. Only a
    // real hide publishes it.
    if (isReal) eventBus.activity.publish(
      ActivityEvent.KeyboardHidden(shownAtMillis, currentTimeMillis, currentTimeMillis - shownAtMillis)
    )
    apiManager.engine.close()
    apiManager.engine.api?.finishCloseKeyboard()

    val controller = keyboardController
    controller.extensionController.reset()
    controller.closePanels()
    val viewController = controller.viewController
    if (viewController.emojiShowing) {
      val emojiController = viewController.emojiController
      emojiController.emojiPanel?.close()
      emojiController.searchController?.setQuery(null)
    }
    val trackPadController = viewController.trackPadController
    trackPadController.handler.removeMessages(0)
    trackPadController.trackPad?.reset()
    trackPadController.trackPad?.visibility = View.GONE
    val speechController = viewController.speechController
    speechController.recognizer.stop()
    speechController.speechPanel?.reset()
    // Views hidden for the emoji and track pad panels become visible again, so the next show
    // starts on the plain keyboard.
    InputViewController.setVisibility(viewController.emojiHideViews, View.VISIBLE)
    InputViewController.setVisibility(viewController.trackPadHideViews, View.VISIBLE)
    viewController.trackPadShowing = false
    viewController.speechShowing = false
    viewController.panelState = PanelState.KEYBOARD
    viewController.setActiveKeyboard(viewController.keyboardState.currentKeyboard())
    viewController.updateState()
    controller.appsController.closeActiveApp()

    // Decoration is reset only when running as a service.
    if (isService) keyboardDecoration.reset()
    activationsController.activationsManager.performActivationIfNeeded()
    accelerometerManager.stop()
    genericDataManager.stop()
    keyboardController.hideInFrame(false)
    hideExtensionView(false)
  }

  fun switchLanguage(language: KeyboardLanguage) {
    // Choosing the current language is a no-op, so nothing restarts.
    if (language == configuration.language.current) return

    // Temporarily close Generic Data if open
    val wasCapturing = genericDataManager.isActive
    // Capture is stopped while the engine reloads and restarted at the end only if it was running
    // before.
    if (wasCapturing) genericDataManager.stop()

    val previousLanguage = configuration.language.current
    // The stored configuration changes in place before the engine is asked to apply it, because
    // getCapabilityConfiguration derives from it.
    configuration.language.current = language

    if (!apiManager.applyConfiguration(getCapabilityConfiguration(), keyboardController.getLanguages())) {
      // Fall back to the previous language
      configuration.language.current = previousLanguage
      if (!apiManager.applyConfiguration(getCapabilityConfiguration(), keyboardController.getLanguages())) {
        // If the previous language also fails, this throws with the previous language restored and
        // capture still stopped.
        throw IllegalStateException("Failed switching to language $previousLanguage")
      }
    }

    // The input and typing session restart only after the engine accepted a language.
    restartInput()
    provider.restartTypingSession()
    apiManager.updateConfiguration(isSpeechAvailable())
    val languages = languageManager.getLanguagesFor(getCapabilityConfiguration().language.current)
    keyboardController.applyLanguages(getCapabilityConfiguration(), languages)
    eventBus.configuration.publish(ConfigurationEvent.CurrentLanguageChanged(getCapabilityConfiguration().currentLocale))
    eventBus.activity.publish(ActivityEvent.LanguageChanged(getCapabilityConfiguration().currentLocale))

    updateTextToSpeech()
    if (wasCapturing) genericDataManager.start()
  }

  fun setUserWords(words: List<String>) {
    val engine = apiManager.engine
    if (engine.isReady) {
      engine.api?.run {
        // Clearing first replaces the dictionary instead of adding to it, so an empty list leaves
        // it empty. Nothing happens while the engine is not ready.
        clearUserDictionary()
        // Words are sent as one newline-separated string.
        addWordsToDictionary(words.joinToString("\n"))
      }
    }
  }

  fun isSpeechAvailable(): Boolean {
    // Exhaustive over SpeechMode. SystemIME also needs the speech IME to be enabled.
    return when (getCapabilityConfiguration().features.speechMode) {
      SpeechMode.SystemIME -> provider.canUseMicrophoneInCurrentApp() && speechImeManager.isEnabled
      SpeechMode.Recognizer -> provider.canUseMicrophoneInCurrentApp()
    }
  }

  fun resetInput() {
    apiManager.engine.close()
    val monitor = monitorManager
    // A pending monitor message is cancelled before the buffers are cleared, so stale text cannot
    // be dispatched after the reset.
    if (monitor.isPending) {
      monitor.isPending = false
      monitor.handler.removeMessages(0)
    }
    monitor.textBuffer = StringBuilder()
    monitor.lastText = null
    monitor.lastSelection = null
    apiManager.engine.api?.finishCloseKeyboard()
    activationsController.activationsManager.performActivationIfNeeded()
    genericDataManager.stop()
  }

  fun onInputStarted(restarting: Boolean) {
    apiManager.updateConfiguration(isSpeechAvailable())
    // A restart of the same input closes open panels and resets extensions.
    if (restarting) {
      keyboardController.extensionController.reset()
      keyboardController.closePanels()
    }
    activationsController.activationsManager.performActivationIfNeeded()
    if (!restarting) {
      // A fresh input with an open capture session starts a new session. A restart keeps the
      // current one.
      if (genericDataManager.isEnabled && genericDataManager.sessionState.isOpen) {
        genericDataManager.endSession()
        genericDataManager.beginSession()
      }
    }
  }

  fun showPanelView(view: View, hideExtensionBar: Boolean, ignoreBlockingApps: Boolean) {
    val controller = keyboardController
    if (ignoreBlockingApps || !controller.appsController.isDefaultAppActive) {
      controller.inputView?.binding?.frameView?.let { frameView ->
        val parent = view.parent as? ViewGroup
        // The view is moved only when it is neither the frame nor already its child. This avoids
        // clearing and re-adding a view already shown.
        if (view != frameView && parent != frameView) {
          frameView.removeAllViews()
          // Detaches the view without requesting a layout of its old parent. A view with a parent
          // cannot be added elsewhere.
          parent?.removeViewInLayout(view)
          frameView.addView(view)
        }
        frameView.visibility = View.VISIBLE
      }
      val extensionController = controller.extensionController
      // True re-enables the top bar and shows the apps bar. False disables the top bar.
      if (hideExtensionBar) {
        extensionController.topBarDisabled = false
        extensionController.appsBar?.let { extensionController.showAppsBar(it) }
        extensionController.topBarPanel?.let { topBarPanel ->
          topBarPanel.isEnabled = extensionController.topBarEnabled
          topBarPanel.visibility = extensionController.topBarVisibility()
        }
      } else {
        extensionController.topBarDisabled = true
        extensionController.topBarPanel?.let { topBarPanel ->
          topBarPanel.isEnabled = false
          topBarPanel.visibility = extensionController.topBarVisibility()
        }
      }
    }
  }

  fun hideExtensionView(ignoreBlockingApps: Boolean) {
    val controller = keyboardController
    // Skipped while a default app is active unless ignoreBlockingApps is set.
    if (ignoreBlockingApps || !controller.appsController.isDefaultAppActive) {
      controller.inputView?.binding?.frameView?.let { frameView ->
        frameView.removeAllViews()
        frameView.visibility = View.GONE
      }
      val extensionController = controller.extensionController
      extensionController.topBarDisabled = false
      extensionController.appsBar?.let { extensionController.showAppsBar(it) }
      extensionController.topBarPanel?.let { topBarPanel ->
        topBarPanel.isEnabled = extensionController.topBarEnabled
        topBarPanel.visibility = extensionController.topBarVisibility()
      }
    }
  }

  /**
   * Select all the text in the current input connection.
   */
  fun selectAll() {
    val c = provider
    val connection = c.inputConnection
    // Selects from 0 to the full extracted length. No connection or no extracted text does
    // nothing.
    connection?.getExtractedText(ExtractedTextRequest(), 0)?.let { extractedText ->
      connection.setSelection(0, extractedText.text.length)
    }
  }

  companion object {

    @JvmField
    val SDK_AT_LEAST_25 = if (Build.VERSION.SDK_INT >= 25) 1 else 0

    @JvmStatic
    fun logBrokenLanguage(languageResource: LanguageResource) {
      Log.w("Syremex", "Found broken languageResource: ${languageResource.locale} -> ${languageResource.path}")
    }

    @JvmField
    var instance: KeyboardManager? = null

  }
}
