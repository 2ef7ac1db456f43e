package app.di

import activation.ActivationManager
import activation.CapabilitiesManager
import android.content.Context
import app.input.KeyboardSession
import app.input.SystemBarsController
import app.input.TextInputHandler
import app.keyboard.ui.EmojiPanelController
import app.languages.LanguageController
import app.syremex.engine.ApiLoader
import app.syremex.engine.SyremexEngine
import app.syremex.engine.SyremexServicesEngine
import app.textselect.TrackPadCursorController
import app.themes.ThemeLoader
import app.themes.ThemeManager
import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.emoji.EmojiCompatHelper
import co.quavinia.syremex.core.feedback.FeedbackController
import co.quavinia.syremex.core.keyboard.ExtractedTextMonitor
import co.quavinia.syremex.core.keyboard.InputDispatcher
import co.quavinia.syremex.core.keyboard.KeyboardBridge
import co.quavinia.syremex.core.keyboard.KeyboardController
import co.quavinia.syremex.core.keyboard.KeyboardController2
import co.quavinia.syremex.core.keyboard.KeyboardManager
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController
import co.quavinia.syremex.core.ui.KeyboardFontManager
import co.quavinia.syremex.services.activations.ActivationsManager
import co.quavinia.syremex.services.amazon.AmazonS3ClientWrapper
import co.quavinia.syremex.services.interfaces.ServicesEngineInterface
import co.quavinia.syremex.services.languages.CoreLanguageManager
import com.google.gson.Gson
import datacapture.DataCaptureSession
import keyboard.apps.AppsController
import personalisation.PersonalisationManager
import sensors.AccelerometerManager
import speech.SpeechController
import speech.SpeechImeManager
import speech.SpeechManager
import suggestions.SuggestionsController
import javax.inject.Provider
import app.feedback.FeedbackController as FeedbackPlayer

/**
 * The keyboard's object graph for one input method service: every part is built once, on first
 * use, and parts that need each other in both directions reach one another through providers.
 */
class AppComponent(private val module: AppModule, private val context: Context) {

    private val eventBus: EventBus by lazy { module.provideEventBus() }
    private val gson: Gson by lazy { module.provideGson() }

    private val monitorManager: ExtractedTextMonitor by lazy { ExtractedTextMonitor(eventBus) }
    private val inputDispatcher: InputDispatcher by lazy { InputDispatcher(eventBus, monitorManager) }
    private val composer: TextInputHandler by lazy { TextInputHandler(context, monitorManager) }
    private val ttsManager: SpeechManager by lazy { SpeechManager(context) }
    private val suggestionsController: SuggestionsController by lazy { SuggestionsController(apiManagerProvider) }

    private val keyboardBridge: KeyboardBridge by lazy {
        KeyboardBridge(
            context, eventBus, ttsManager, serviceControllerProvider, keyboardControllerProvider,
            suggestionsController, gson, composer, monitorManager, extensionControllerProvider,
        )
    }

    private val clientWrapper: AmazonS3ClientWrapper by lazy { AmazonS3ClientWrapper(context) }
    private val coreLanguageManager: CoreLanguageManager by lazy {
        CoreLanguageManager(context, clientWrapper, Provider<ServicesEngineInterface> { apiManager })
    }
    private val apiManager: SyremexServicesEngine by lazy {
        SyremexServicesEngine(
            SyremexEngine(keyboardBridge, ApiLoader(context, eventBus, gson, coreLanguageManager), gson, PersonalisationManager(context))
        )
    }
    private val languageController: LanguageController by lazy { LanguageController(context, serviceControllerProvider, coreLanguageManager) }
    private val themeManager: ThemeManager by lazy { ThemeManager(context, ThemeLoader(context, gson), keyboardControllerProvider) }
    private val fontManager: KeyboardFontManager by lazy { KeyboardFontManager(context) }
    private val keyboardDecoration: SystemBarsController by lazy { SystemBarsController(KeyboardSession(eventBus)) }
    private val appsController: AppsController by lazy { AppsController(context, themeManager, eventBus, serviceControllerProvider) }
    private val feedbackManager: FeedbackController by lazy { FeedbackController(FeedbackPlayer(context, keyboardControllerProvider)) }
    private val extensionController: TopBarExtensionController by lazy {
        TopBarExtensionController(
            context, apiManager, serviceControllerProvider, themeManager, feedbackManager, appsController,
            eventBus, ttsManager, keyboardControllerProvider,
        )
    }
    private val speechImeManager: SpeechImeManager by lazy { SpeechImeManager() }
    private val speechController: SpeechController by lazy { SpeechController(context, themeManager) }

    private val viewController: KeyboardController2 by lazy {
        KeyboardController2(
            apiManager, themeManager, suggestionsController, TrackPadCursorController(context, themeManager),
            EmojiPanelController(context, EmojiCompatHelper, themeManager, apiManager), speechController,
            languageController, eventBus, inputDispatcher, extensionController, feedbackManager,
        )
    }
    private val keyboardController: KeyboardController by lazy {
        KeyboardController(
            context, keyboardDecoration, viewController, apiManager, extensionController, themeManager,
            languageController, suggestionsController, fontManager, speechImeManager, eventBus, appsController,
        )
    }

    private val activationManager: ActivationManager by lazy {
        ActivationManager(
            ActivationsManager(context, module.provideInitialActivationStatus(), module.provideActivationRefreshInterval())
        )
    }

    private val serviceController: KeyboardManager by lazy {
        KeyboardManager(
            apiManager, keyboardDecoration, keyboardController, ttsManager, themeManager, fontManager,
            languageController, coreLanguageManager, eventBus, extensionController, DataCaptureSession(apiManager),
            speechController, speechImeManager, monitorManager, inputDispatcher, activationManager,
            CapabilitiesManager(context, activationManager), AccelerometerManager(context), feedbackManager,
        )
    }

    private val apiManagerProvider: Provider<SyremexServicesEngine> = Provider { apiManager }
    private val keyboardControllerProvider: Provider<KeyboardController> = Provider { keyboardController }
    private val extensionControllerProvider: Provider<TopBarExtensionController> = Provider { extensionController }

    val serviceControllerProvider: Provider<KeyboardManager> = Provider { serviceController }
    val eventBusProvider: Provider<EventBus> = Provider { eventBus }
    val gsonProvider: Provider<Gson> = Provider { gson }
}
