/*
 * Manages the keyboard's top bar region. It applies a KeyboardConfiguration to the apps carousel,
 * the extension panel, a number-key row and the panel style, and it handles prediction clicks and
 * touch gestures. applyConfiguration is the entry point. It stores the settings and wires the
 * prediction bridge through initPredictions. It then builds the number keys, which it keeps in
 * keys for findKeyAt, and sets top bar and overlay visibility. Word and emoji prediction callbacks
 * start a press on the keyboard manager, forward the choice to the services engine, publish an
 * activity event and give press feedback. Expand, collapse and locale events reach the prediction
 * strategy only once initPredictions has marked the bridge initialized.
 */
package co.quavinia.syremex.core.topbar.extensions

import gestures.GestureEvent
import res.DimenIds
import prediction.PredictionBridge
import app.input.GuidelineAnimator
import app.input.PanelSlideUpAnimation
import app.input.ViewAnimator
import app.syremex.engine.SyremexServicesEngine
import app.themes.ThemeManager
import keyboard.keyBounds
import keyboard.primaryLabel
import apps.KeyboardApp
import keyboard.apps.AppsController
import keyboard.topbar.editor.ConsumeStringHandler
import speech.SpeechManager
import com.syremex.keyboard.sdk.feedback.FeedbackType
import com.syremex.keyboard.sdk.gesture.GestureType
import com.syntellia.syremex.api.FLEnums
import com.syntellia.syremex.api.FLKey
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.feedback.FeedbackController
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardController
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.keyboard.KeyboardInsets
import co.quavinia.syremex.core.keyboard.KeyboardPanel
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.prediction.strategy.PredictionListener
import co.quavinia.syremex.core.prediction.ui.NextSearchPrediction
import co.quavinia.syremex.core.prediction.ui.NextServicePrediction
import co.quavinia.syremex.core.topbar.TopBarPanel
import co.quavinia.syremex.core.topbar.apps.AppsBar
import javax.inject.Provider
import apps.AppsAdapter
import co.quavinia.syremex.core.keyboard.KeyboardManager
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

/**
 * The keyboard controller is injected as a Provider and fetched with get() inside each callback,
 * not held in a field.
 */
class TopBarExtensionController(
    val context: Context,
    private val apiManager: SyremexServicesEngine,
    val serviceControllerProvider: Provider<KeyboardManager>,
    val themeManager: ThemeManager,
    val feedbackManager: FeedbackController,
    val appManager: AppsController,
    val eventBus: EventBus,
    private val ttsManager: SpeechManager,
    private val keyboardControllerProvider: Provider<KeyboardController>
) : PredictionListener {

    /**
     * Read once from resources; buildNumberKeys uses it as each number key's height and puts the
     * key's y at half of it.
     */
    private val tileSize: Float =
        context.resources.getDimension(DimenIds.tileSize)
    /**
     * One tenth of the keyboard width, taken when the controller is built and not recomputed
     * later; a width of 1080 gives a step of 108f.
     */
    private val keyboardWidthStep: Float = KeyboardHelper.getKeyboardWidth() * 0.1f
    private val keyboardHeightStep: Float = KeyboardHelper.getKeyboardHeight() * 0.1f

    var longPressDelay: Long = 300L
    val animationDuration = 300L
    val scaleFactor = 1f
    val shouldHoldPanel = false

    var keyboardApps: List<KeyboardApp> = emptyList()
    var extensions: List<ExtensionBar> = emptyList()
    var showAppsInCarousel: Boolean = true
    var topBarDisabled: Boolean = false
    internal var extensionsShown: Boolean = false
    var hasTopBarOverlay: Boolean = false
    /**
     * Null until onLocaleChanged sets it. Every check compares it with true, so null acts like
     * false.
     */
    var fullSizeState: Boolean? = null
    var hasPendingUpdate: Boolean = false
    /**
     * If this is non-empty while fullSizeState is true, getTopBarVisibility returns INVISIBLE;
     * clearVisibleItems empties it and resets the strategy.
     */
    var visibleItems: List<Any> = emptyList()

    var topBarPanel: TopBarPanel? = null
    var appsBar: AppsBar? = null
    var predictionBridge: PredictionBridge? = null
    var rootContainer: FrameLayout? = null
    var overlayContainer: FrameLayout? = null
    var expandedParent: FrameLayout? = null
    var keyboardPanel: KeyboardPanel? = null
    var paddingContainer: FrameLayout? = null

    var clickHandler: ((Int) -> Int)? = null
    /**
     * nextSearchClicked passes the prediction's url here; replace it to change what happens to
     * that url.
     */
    var urlHandler: (String) -> Unit = ConsumeStringHandler

    fun applyConfiguration(configuration: KeyboardConfiguration) {
        keyboardApps = configuration.apps.keyboardApps
        showAppsInCarousel = configuration.apps.showAppsInCarousel

        predictionBridge = configuration.predictions.predictionStrategyWrapper
        // With source false, predictions are initialized only when appsBar is already attached.
        initPredictions(source = false)

        longPressDelay = configuration.typing.longPressDelay
        hasTopBarOverlay = configuration.apps.topBarOverlay != null

        // A new AppsAdapter is built on every call; its clicks go to the bar's onAppButtonClicked,
        // and click sounds are turned off on the recycler.
        if (showAppsInCarousel && keyboardApps.isNotEmpty()) {
            appsBar?.let { bar ->
                bar.binding.appsRecyclerView.isSoundEffectsEnabled = false
                val recycler = bar.binding.appsRecyclerView
                val adapter = AppsAdapter(keyboardApps)
                adapter.onAppClick = bar.onAppButtonClicked
                recycler.adapter = adapter
            }
        } else {
            // With the carousel off or no apps, the bar goes back to showing predictions.
            appsBar?.let { resetAppsBar(it) }
        }

        // Compares by list equality, so setExtensions runs only when the content differs; toList
        // stores a copy of the configured list.
        if (extensions != configuration.extensions.extensions) {
            extensions = configuration.extensions.extensions.toList()
            topBarPanel?.setExtensions(extensions)
        }

        val keys = buildNumberKeys()
        keyboardPanel?.setKeys(keys)
        // Stored so that findKeyAt can hit-test against the same key objects the panel received.
        this.keys = keys

        // Style is applied before visibility, so the panel has its final layout before it is shown
        // or hidden.
        applyStyle(configuration)
        extensionsShown = configuration.extensions.showExtensions
        topBarPanel?.apply {
            // isEnabled must be set before the next line, because getTopBarVisibility reads it.
            isEnabled = !topBarDisabled && extensionsShown
            visibility = getTopBarVisibility()
        }
        overlayContainer?.apply {
            visibility = if (hasTopBarOverlay) View.VISIBLE else View.GONE
        }
    }

    /**
     * Keeps only keys whose y is below their height. With height 100, a key at y 50 stays and one
     * at y 150 is dropped.
     */
    fun buildNumberKeys(): ArrayList<FLKey> {
        val list = ArrayList<FLKey>()
        val layoutKeys = apiManager.getKeyboardButtons(FLEnums.FLKeyboardID.FLKeyboardID_NUMBERS.ordinal)
        for (key in layoutKeys) {
            if (key.y < key.height) list.add(key)
        }
        return list.mapTo(ArrayList(list.size)) { k ->
            k.apply {
                y = tileSize / 2f
                height = tileSize
            }
        }
    }

    /**
     * While speech is playing, the word is queued instead of spoken. The oldest entry is dropped
     * only when the queue is already larger than maxPendingWords. With a limit of 3, the queue can
     * therefore reach 4 entries.
     */
    override fun wordClicked(nextWord: PredictionModel.Word) {
        val con = keyboardControllerProvider.get()
        con.keyboardManager.onPressStarted()
        apiManager.sendNextWordCandidate(nextWord.content, null)
        eventBus.activity.publish(
            ActivityEvent.Prediction.Word(nextWord.content)
        )
        val content = nextWord.content
        if (ttsManager.speaking) {
            if (ttsManager.queue.size > ttsManager.maxPendingWords) ttsManager.queue.poll()
            ttsManager.queue.add(content)
        } else {
            ttsManager.speak(content)
        }
        feedbackManager.pressFeedback()
    }

    /**
     * Same flow as wordClicked, except that the press position is passed to the engine.
     */
    override fun wordClickedWithPosition(nextWord: PredictionModel.Word, pressPosition: PressPosition) {
        val con = keyboardControllerProvider.get()
        con.keyboardManager.onPressStarted()
        apiManager.sendNextWordCandidate(nextWord.content, pressPosition)
        eventBus.activity.publish(
            ActivityEvent.Prediction.Word(nextWord.content)
        )
        val content = nextWord.content
        if (ttsManager.speaking) {
            if (ttsManager.queue.size > ttsManager.maxPendingWords) ttsManager.queue.poll()
            ttsManager.queue.add(content)
        } else {
            ttsManager.speak(content)
        }
        feedbackManager.pressFeedback()
    }

    override fun emojiClicked(emoji: String) {
        val con = keyboardControllerProvider.get()
        con.keyboardManager.onPressStarted()
        // The safe call sends nothing when api is null, but the event is still published and
        // feedback is still given.
        apiManager.wrapper.api?.sendCharacterEmoji(emoji)
        eventBus.activity.publish(
            ActivityEvent.Prediction.Emoji(emoji)
        )
        feedbackManager.pressFeedback()
    }

    override fun emojiClickedWithPosition(emoji: String, pressPosition: PressPosition) {
        val con = keyboardControllerProvider.get()
        con.keyboardManager.onPressStarted()
        // Unlike emojiClicked, the emoji goes through sendNextWordCandidate together with its
        // press position.
        apiManager.sendNextWordCandidate(emoji, pressPosition)
        eventBus.activity.publish(
            ActivityEvent.Prediction.Emoji(emoji)
        )
        feedbackManager.pressFeedback()
    }

    /**
     * Only url is used. The provider and brand arguments are ignored, and no activity event is
     * published.
     */
    override fun nextSearchClicked(providerSearchNext: String, valueBrand: String, url: String) {
        val con = keyboardControllerProvider.get()
        con.keyboardManager.onPressStarted()
        urlHandler(url)
        feedbackManager.pressFeedback()
    }

    override fun nextServiceClicked(appSearch: String, displayedContent: String, position: Int) {
        val con = keyboardControllerProvider.get()
        con.keyboardManager.onPressStarted()
        // Shows the content as a toast using appsBar's context; no press feedback is given here.
        Toast.makeText(appsBar?.context, displayedContent, Toast.LENGTH_SHORT).show()
    }

    override fun onNextSearchPredictionAdded(nextSearchPrediction: NextSearchPrediction) {}
    override fun onNextServicePredictionAdded(nextServicePrediction: NextServicePrediction) {}

    /**
     * Fixed policy: no key is ever locked, any key may be swiped, and swiping between two keys is
     * never allowed.
     */
    fun isKeyLocked(key: FLKey): Boolean = false

    fun canSwipeKey(key: FLKey): Boolean = true
    fun canSwipeBetween(
        key: FLKey,
        otherKey: FLKey
    ): Boolean = false

    /**
     * Returns true when the gesture is consumed (DOWN and TAP); UP and every other type return
     * false.
     */
    fun handleGesture(event: GestureEvent): Boolean {
        when (event.type) {
            // Key press
            GestureType.DOWN -> {
                keyboardPanel?.pressKey(event.pressData().key)
                feedbackManager.pressFeedback()
            }
            // Touch event finished
            GestureType.UP -> {
                keyboardPanel?.releaseHoverKey()
                return false
            }
            // Tap detected
            GestureType.TAP -> {
                val con = keyboardControllerProvider.get()
                con.keyboardManager.onPressStarted()
                keyboardPanel?.releaseHoverKey()
                val key = event.pressData().key
                // A character is sent only when the press landed on a key; its primary label is
                // the text sent.
                if (key != null) KeyboardHelper.sendCharacter(key.primaryLabel(), event)
                // A release vibration is added only for presses longer than 200 ms; 250 ms
                // vibrates, 200 ms does not.
                if (event.duration > 200L) feedbackManager.vibrate(FeedbackType.RELEASE)
            }
            else -> return false
        }
        return true
    }

    override fun expandPanel() {
        // Expansion happens only in the full-size state. The keyboard frame and the top bar guide
        // are animated with the same duration, each based on the frame's current height.
        if (fullSizeState == true) {
            val keyboard = keyboardControllerProvider.get().inputView
            keyboard?.apply {
                gestureTracker.animateView(
                    binding.keyboardFrame,
                    ViewAnimator.ANIMATION_DURATION,
                    PanelSlideUpAnimation(
                        gestureTracker,
                        binding.keyboardFrame,
                        binding.keyboardFrame.height.toFloat()
                    )
                )
                gestureTracker.animateView(
                    binding.topBarGuide,
                    ViewAnimator.ANIMATION_DURATION,
                    GuidelineAnimator(
                        gestureTracker,
                        binding.topBarGuide,
                        binding.keyboardFrame.height.toFloat()
                    )
                )
            }
            predictionBridge?.apply { if (initialized) strategy.onPanelExpanded() }
        }
    }

    override fun collapsePanel() {
        // View listeners are rebound on every collapse, whatever fullSizeState is.
        keyboardControllerProvider.get().bindViewListeners()
        predictionBridge?.apply { if (initialized) strategy.onPanelCollapsed() }
    }

    fun onLocaleChanged(locale: String?) {
        if (locale != null) {
            predictionBridge?.apply { if (initialized) strategy.onLanguageChanged(locale) }
            // Recomputed after the language change so that isFullSize reflects the new locale; it
            // becomes false when there is no bridge.
            fullSizeState = predictionBridge?.strategy?.isFullSize() == true
            // expandedParent is used only in the full-size state, and rootContainer is the
            // fallback when expandedParent is null.
            val parent = (if (fullSizeState == true) expandedParent else null) ?: rootContainer
            parent?.let {
                predictionBridge?.apply { if (initialized) strategy.onParentContainerChanged(it, this@TopBarExtensionController) }
            }
        }
    }

    /**
     * Passing true forces initialization even before appsBar exists. Each run calls strategy.init
     * again and then marks the bridge initialized.
     */
    fun initPredictions(source: Boolean) {
        if (source || appsBar != null) {
            val parent = (if (fullSizeState == true) expandedParent else null) ?: rootContainer
            parent?.let {
                predictionBridge?.apply {
                    strategy.init(it, this@TopBarExtensionController)
                    initialized = true
                }
                // Next-word prediction is turned on only after init has set initialized, and only
                // when a parent container exists.
                predictionBridge?.apply { if (initialized) strategy.setNextWordPredictionEnabled(true) }
            }
        }
    }

    fun clearVisibleItems() {
        visibleItems = emptyList()
        predictionBridge?.apply { if (initialized) strategy.reset() }
    }

    fun resetAppsBar(bar: AppsBar) {
        // Only ever makes the overlay visible; it never hides it.
        if (hasTopBarOverlay) overlayContainer?.visibility = View.VISIBLE
        bar.showPredictions()
    }

    fun getTopBarVisibility(): Int {
        return if (topBarPanel?.isEnabled == true) {
            // INVISIBLE keeps the bar's space in the layout, while GONE, used when the panel is
            // disabled, removes it.
            if (fullSizeState == true && visibleItems.isNotEmpty()) View.INVISIBLE else View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun applyStyle(config: KeyboardConfiguration) {
        // Missing insets fall back to a default KeyboardInsets; only left and right padding are
        // applied, and vertical padding is always 0.
        val insets = config.style.keyboardInsets ?: KeyboardInsets()
        paddingContainer?.setPadding(insets.left, 0, insets.right, 0)
        keyboardPanel?.animateTiles = config.style.animateTiles
        keyboardPanel?.spacebarLogo = config.style.spacebarLogo
        keyboardPanel?.fitSpacebarLogo = config.style.fitSpacebarLogo
        keyboardPanel?.setSwipeDuration(config.style.swipeDuration)
        keyboardPanel?.spacebarStyle = config.style.spacebarStyle
        keyboardPanel?.hoverTileSizeFactor = config.style.hoverTileSizeFactor
        // Called last, so text sizes are computed after every style property above has been set.
        keyboardPanel?.refreshTextSizes()
    }

    fun getKeyboardWidthStep() = keyboardWidthStep

    fun getKeyboardHeightStep() = keyboardHeightStep

    /**
     * Returns the first key in list order whose bounds contain the point, or null when keys is
     * unset or no key matches.
     */
    fun findKeyAt(point: PointF) = keys?.find {
        it.keyBounds().contains(point.x, point.y)
    }

    var keys: ArrayList<FLKey>? = null
    var cachedIndex: Int? = null
    var anchorView: View? = null
    var secondaryView: View? = null
}
