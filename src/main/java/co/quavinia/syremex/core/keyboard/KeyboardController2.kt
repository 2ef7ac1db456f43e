/*
 * Turns gesture events from a keyboard gesture detector into engine calls, panel redraws, sound
 * and vibration feedback and event-bus messages, and holds the settings that steer this mapping.
 * onTouchEvent is the hub: it first gives the event to whichever mode is live (swipe typing,
 * trackpad, hold popup or flick), and only when none is live does it treat the event as a plain
 * press, hold, swipe or tap. DOWN, HOLD or MOVE events set these mode flags, and UP normally
 * clears them, so the flags carry state from one event of a gesture to the next.
 * applyConfiguration must run before the emoji panel is first toggled, and the lateinit views must
 * be assigned before events arrive. A main-looper handler commits a pending keitai character
 * rotation after an idle delay.
 */
package co.quavinia.syremex.core.keyboard

import gestures.GestureEvent
import gestures.KeyboardEventListener
import gestures.KeyboardGestureDetector
import app.syremex.engine.SyremexServicesEngine
import app.input.EmojiSendAction
import input.KeyBase
import app.input.KeyLabelHolder
import input.KeyPositions
import app.input.KeyPressAction
import app.input.ListenerDispatchAction
import input.NoKeyRotation
import app.input.ShowEmojiPanelAction
import app.input.SwipeBackspaceAction
import app.input.BackspaceKeyAction
import app.keyboard.ui.CodeKey
import app.keyboard.ui.EmojiPanelController
import app.keyboard.ui.EmojiTouchListener
import app.keyboard.ui.GestureListener
import app.languages.LanguageController
import app.themes.ThemeManager
import app.textselect.TrackPadCursorController
import suggestions.SuggestionsController
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController
import com.syremex.keyboard.sdk.flick.FlickDirection
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.bus.events.ConfigurationEvent
import co.quavinia.syremex.core.bus.events.TestingEvent
import co.quavinia.syremex.core.common.extensions.set.get
import co.quavinia.syremex.core.feedback.FeedbackController
import co.quavinia.syremex.core.personalisation.Button
import co.quavinia.syremex.core.testframework.models.DataCaptureModel
import com.syremex.keyboard.sdk.feedback.FeedbackType
import com.syremex.keyboard.sdk.feedback.SoundType
import com.syremex.keyboard.sdk.gesture.GestureType
import com.syntellia.syremex.api.FLEnums
import com.syntellia.syremex.api.FLKey
import com.syntellia.syremex.api.TempKeyboardOptions
import java.util.Locale
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import keyboard.KeyboardKeyUtils
import speech.SpeechController
import speech.SpeechListener
import coordinates.TrackPadCoordinates
import databinding.KeyboardBinding

/**
 * Every collaborator comes in through the constructor. The lateinit views below are assigned from
 * outside, and onTouchEvent, toggleEmojiPanel and the listener callbacks read them without
 * checking, so they must be set before the first event or callback.
 */
class KeyboardController2(
    val apiManager: SyremexServicesEngine,
    val themeManager: ThemeManager,
    val suggestionsManager: SuggestionsController,
    val trackPadManager: TrackPadCursorController,
    val emojiManager: EmojiPanelController,
    val speechManager: SpeechController,
    val languageManager: LanguageController,
    val eventBus: EventBus,
    val validatorManager: InputDispatcher,
    val extensionManager: TopBarExtensionController,
    val feedbackManager: FeedbackController
) : KeyboardEventListener, GestureListener, SpeechListener {

    /**
     * Filled from configuration. When it is non-null, it takes the place of the engine's
     * long-press options for button type 14 in the HOLD branch.
     */
    var punctuationSymbols: Array<String>? = null
    /**
     * Null when the configuration gives no action list; getMagicLabels then falls back to the
     * companion's fixed six-label lists.
     */
    private var magicActions: List<MagicAction>? = null
    /**
     * When true, swipe-right space and swipe-to-delete run even when their own switches are off.
     */
    private var minimalMode: Boolean = false
    /**
     * Enables vertical swipes on a shift-type key to toggle minimal mode. It also makes a MOVE
     * from a shift key that does not start swipe typing cancel the overlay's touch stream.
     */
    private var minimalGestures: Boolean = false
    private var dragAndHoldToDelete: Boolean = false
    /**
     * Swaps the left and right swipe actions (delete and space) everywhere except the spacebar
     * language switch and the button type 14 punctuation swipes.
     */
    private var invertSwipeGestures: Boolean = false
    /**
     * Hidden while the trackpad is active and shown again on its UP. setViewsVisibility skips
     * disabled views, so those keep whatever visibility they had.
     */
    lateinit var trackPadHideViews: List<View>
    /**
     * Hidden when the emoji panel opens and shown again by onPointerMoved and
     * stopSpeechRecognition.
     */
    lateinit var emojiHideViews: List<View>
    lateinit var inputView: InputView
    lateinit var gestureDetector: KeyboardGestureDetector
    lateinit var topBarOverlayView: FrameLayout
    /**
     * Recorded when the trackpad starts, so that its UP re-shows the top bar overlay only if it
     * was visible before.
     */
    var topBarWasVisible = false
    var keyboardOverlayContainer: FrameLayout? = null
    /**
     * The overlay currently attached to keyboardOverlayContainer. applyConfiguration replaces it,
     * and tryStartSwipeType sends it a cancel event.
     */
    private var keyboardOverlay: KeyboardOverlay? = null
    /**
     * The first toggleEmojiPanel call builds the panel and sets this flag; later calls only show
     * the panel. applyConfiguration forwards configuration to the emoji manager only once this is
     * true.
     */
    var emojiInitialized = false
    /**
     * toggleEmojiPanel reads this field, so calling it before the first applyConfiguration throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lastKnownConfiguration: KeyboardConfiguration
    private var customButtons: List<Button> = listOf()
    /**
     * The keyboard to return to after a temporary or held layout. It is set only while null, so
     * nested holds keep the first keyboard. The next plain UP restores it and clears it, and swipe
     * typing cannot start while it is set.
     */
    private var savedKeyboardId: FLEnums.FLKeyboardID? = null
    /**
     * Starts as TEMP. With TEMP, HOLD events return false and handleKeyEvent sends taps straight
     * to handleKeyTap, until switchKeyboard sets another id.
     */
    var keyboardId = FLEnums.FLKeyboardID.FLKeyboardID_TEMP
    var keyboardDimensions: KeyboardDimensions? = null
    var keyboardPanel: KeyboardPanel? = null
    var trackPadActive: Boolean = false
    /**
     * onTouchEvent checks this flag first, so swipe typing takes precedence over the trackpad,
     * popup and flick modes if more than one flag is set.
     */
    private var swipeTypingActive: Boolean = false
    private var popupActive: Boolean = false
    private var flickActive: Boolean = false
    /**
     * Used together with layoutHoldMode by letter-key holds. Accents off in layout hold mode
     * switches to the numbers keyboard; accents on shows the key's labels as a temporary keyboard.
     */
    private var longPressForAccents: Boolean = true
    var autoCorrect: Boolean = true
    /**
     * True when the configured hold mode is LAYOUT. Holds then show temporary engine keyboards
     * instead of the panel's own hold popup.
     */
    private var layoutHoldMode: Boolean = true
    var swipeTyping = false
    var magicAction: MagicAction = MagicAction.DefaultAction(Icon.EMOJI)
    /**
     * Passed only to the letter-key hold popup; the punctuation and magic popups use a fixed
     * column count of 8.
     */
    private var maxPopColumns: Int = 4
    /**
     * The fraction of the start key's width that the finger must travel before swipe typing
     * starts. For example, a key 100 px wide with factor 0.5 needs more than 50 px.
     */
    private var swipeTriggerFactor: Float = 0.5f
    private var suggestionGestures: Boolean = true
    /**
     * Scales unitX and unitY, which are the base swipe lengths exposed to the gesture listener
     * contract.
     */
    private var swipeLengthFactor: Float = 1f
    private var swipeLeftToDelete: Boolean = true
    private var swipeRightToAddSpace: Boolean = true
    private var spaceBarTypingGesture: Boolean = true
    private var spaceBarLanguageGesture: Boolean = true
    /**
     * Milliseconds, exposed as longPressTimeout.
     */
    private var longPressDelay: Long = 300
    private var keitaiEnabled: Boolean = true
    /**
     * Idle milliseconds after the last rotation tap before the handler commits the rotated
     * character.
     */
    private var keitaiDelayMs: Long = 1000
    /**
     * Rebuilt from the engine's button list whenever the keyboard changes or a side key is
     * pressed; findKey searches it.
     */
    var keyboardLayout: KeyPositions = KeyPositions()
    private var dragAndHoldDelay: Long = 300
    private var dragAndHoldLength: Float = 1f
    /**
     * NoKeyRotation when no keitai rotation is pending. Otherwise it is a KeyLabelHolder for the
     * key being cycled, and it goes back to NoKeyRotation on commit.
     */
    private var characterRotationState: KeyBase = NoKeyRotation
    /**
     * The last flick direction drawn. MOVE events update the panel preview only when the newly
     * computed direction differs from this value.
     */
    private var flickDirection = FlickDirection.CENTER
    /**
     * Runs on the main thread. Message 0 commits the pending rotation, and removeMessages(0)
     * cancels a scheduled commit before a new one is posted.
     */
    private val handler = Handler(Looper.getMainLooper(), ::handleMessage)

    /**
     * Cancels the pending timer and commits right away. It does nothing outside ja-JP or with
     * keitai off, and leaves any rotation state as it is in that case.
     */
    private fun commitRotationIfJapanese() {
        if (languageManager.currentLanguage == "ja-JP" && keitaiEnabled) {
            handler.removeMessages(0)
            commitCharacterRotation()
        }
    }

    /**
     * Sends the holder's current text as a commit and resets the state. When the state is
     * NoKeyRotation it sends nothing, so a timer firing after a direct commit has no effect.
     */
    private fun commitCharacterRotation() {
        val key: KeyBase = characterRotationState
        if (key is KeyLabelHolder) {
            val text: String = key.keyText
            apiManager.wrapper.syremexApi?.sendCharacterRotationCommit(text)
            characterRotationState = NoKeyRotation
        }
    }

    /**
     * Returns one label per configured action. A default MIC_ON action shows MIC_OFF text when the
     * mic is disabled; custom actions keep their own label. With no configured list, one of the
     * two fixed six-entry lists is chosen by mic state.
     */
    fun getMagicLabels(): List<String> {
        val micEnabled: Boolean = KeyboardHelper.isMicEnabled()
        return magicActions?.map { action ->
            when (action) {
                is MagicAction.DefaultAction ->
                    if (action.icon == Icon.MIC_ON && !micEnabled) Icon.MIC_OFF.text
                    else action.iconLabel
                is MagicAction.CustomAction -> action.iconLabel
            }
        } ?: if (micEnabled) micOnIconLabels else micOffIconLabels
    }

    /**
     * Throws if read before inputView is assigned.
     */
    val inputViewBinding: KeyboardBinding get() = inputView.binding

    /**
     * Replaces the COMMA icon text with a literal "," so that the magic-key hold popup offers the
     * comma character itself.
     */
    private fun getMagicLabelsArray(): Array<String> {
        val magicLabels = getMagicLabels()
        return magicLabels.map { if (it == Icon.COMMA.text) "," else it }.toTypedArray()
    }

    /**
     * Also reached from left swipes when invertSwipeGestures is on. It does nothing unless
     * swipe-right-to-space or minimal mode is enabled.
     */
    private fun performSwipeRight() {
        if (swipeRightToAddSpace || minimalMode) {
            apiManager.wrapper.syremexApi?.swipeRight()
            feedbackManager.playSound(SoundType.SWIPE_HORIZONTAL)
            eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.SWIPE_RIGHT))
        }
    }

    /**
     * Does nothing until inputView is assigned. It also refreshes keyboardLayout, so findKey
     * matches the engine's current buttons even before the debug event is built.
     */
    fun publishLayoutChanged() {
        if (::inputView.isInitialized) {
            val buttons = apiManager.getKeyboardButtons(keyboardId.ordinal)
            keyboardLayout = KeyPositions(buttons)
            eventBus.testing.publish(
                TestingEvent.LayoutChanged(
                    TestingEvent.LayoutChanged.SyremexDebugLayoutSDK(
                        DataCaptureModel.Bounds(
                            inputView.location.x.toFloat(),
                            inputView.location.y.toFloat(),
                            inputView.width.toFloat(),
                            inputView.height.toFloat()
                        ),
                        buttons.map {
                            // A key with no labels is reported with an empty label. Key tops are
                            // shifted down by the top bar container height; for example, a key top
                            // of 10 with a 40 px top bar gives 50.
                            TestingEvent.LayoutChanged.SyremexDebugLayoutSDK.Key(
                                it.labels.firstOrNull() ?: "",
                                it.buttonType,
                                DataCaptureModel.Bounds(
                                    KeyboardKeyUtils.keyBounds(it).left,
                                    KeyboardKeyUtils.keyBounds(it).top + inputViewBinding.topBarContainer.height,
                                    it.width,
                                    it.height
                                )
                            )
                        }
                    )
                )
            )
        }
    }

    /**
     * The first call only builds the panel. It is shown through the ShowEmojiPanelAction callback,
     * which runs at once if emoji compat is already loaded or after initialize otherwise. Later
     * calls show the panel again, post its layout and publish SHOW_EMOJIS.
     */
    fun toggleEmojiPanel() {
        // Runs on every call, including the first, even though the first call leaves the panel
        // GONE until the emoji compat callback shows it.
        emojiHideViews.setViewsVisibility(View.INVISIBLE)
        if (!emojiInitialized) {
            // Snapshots of the view and configuration; reading lastKnownConfiguration here is the
            // reason applyConfiguration must come first.
            val view = inputView
            val configuration = lastKnownConfiguration
            val emojiCompatHelperLoaded = ShowEmojiPanelAction(this@KeyboardController2)
            // Routes emoji panel callbacks (onPressRecorded, onPointerMoved) back to this
            // controller.
            emojiManager.listener = this
            val emojiPanel = view.binding.emojiPanel
            emojiManager.emojiPanel = emojiPanel
            // When the binding has no emoji panel, the panel setup is skipped, but configuration
            // is still applied and the callback still runs.
            if (emojiPanel != null) {
                val tintView = view.binding.backgroundImageTint
                val androidOnly = configuration.emoji.androidOnly
                emojiPanel.listener = emojiManager
                emojiPanel.emojiGestureHandler = EmojiTouchListener(
                    emojiPanel.context,
                    emojiPanel.getEmojiArea(),
                    emojiPanel.getNavigationArea(),
                    emojiPanel
                )
                emojiPanel.tintView = tintView
                // Kept hidden here; the ShowEmojiPanelAction callback is what shows it.
                emojiPanel.visibility = View.GONE
                // Navigation items and pages are rebuilt only when the variations setting actually
                // changes. The pages are the CodeKey entries among the navigation items.
                if (androidOnly != emojiPanel.variationsEnabled) {
                    emojiPanel.variationsEnabled = androidOnly
                    emojiPanel.navigationItems = emojiPanel.createNavigationItems()
                    emojiPanel.pages = emojiPanel.navigationItems.filterIsInstance<CodeKey>()
                }
            }
            // Applied before the callback can run, so the panel is shown with the current
            // configuration.
            emojiManager.applyConfiguration(configuration)
            if (!emojiManager.emojiCompatHelper.isLoaded()) {
                emojiManager.emojiCompatHelper.initialize(emojiManager.context, emojiCompatHelperLoaded)
            } else {
                emojiCompatHelperLoaded.invoke()
            }
            // Set even while emoji compat loading is still pending, so a second call takes the
            // show branch rather than building the panel again.
            emojiInitialized = true
        } else {
            // The panel already exists here, so it is only shown, its layout is posted and
            // SHOW_EMOJIS is published.
            emojiManager.emojiPanel?.show()
            emojiManager.postEmojiLayout()
            eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.SHOW_EMOJIS))
        }
    }

    /**
     * Disabled views are skipped and keep their current visibility.
     */
    fun List<View>.setViewsVisibility(visibility: Int) =
        forEach { if (it.isEnabled) it.visibility = visibility }

    /**
     * A tenth of the keyboard width times swipeLengthFactor. For example, a width of 1080 with
     * factor 1.5 gives 162. It is 0 until keyboardDimensions is set.
     */
    override val unitX: Float
        get() = (keyboardDimensions?.keyboardWidth ?: 0f) * 0.1f * swipeLengthFactor
    /**
     * A tenth of the keyboard height times swipeLengthFactor; 0 until dimensions are known.
     */
    override val unitY: Float
        get() = (keyboardDimensions?.keyboardHeight ?: 0f) * 0.1f * swipeLengthFactor
    /**
     * A tenth of the keyboard width times dragAndHoldLength. For example, 1080 with factor 1 gives
     * 108 px.
     */
    override val dragAndHoldLengthPx: Float
        get() = (keyboardDimensions?.keyboardWidth ?: 0f) * 0.1f * dragAndHoldLength
    /**
     * This getter and the two below it pass configured values straight through; applyConfiguration
     * keeps them current.
     */
    override val longPressTimeout: Long
        get() = longPressDelay
    override val dragToDeleteEnabled: Boolean
        get() = dragAndHoldToDelete
    override val dragAndHoldTimeout: Long
        get() = dragAndHoldDelay

    override fun onPressStarted() {}

    override fun onCapsLockTriggered() {}

    override fun onComposerInvalidated() {}

    /**
     * True only when both keys are shift types (2, 22 or 23). A null key gives false because the
     * array never contains null.
     */
    override fun isShiftTransition(key: FLKey?, otherKey: FLKey?): Boolean =
        shiftButtonTypes.contains(otherKey?.buttonType) && shiftButtonTypes.contains(key?.buttonType)

    /**
     * A null key counts as regular here and not as delete below, since null never equals 6.
     */
    override fun isRegularKey(key: FLKey?): Boolean = key?.buttonType != 6

    override fun isDeleteKey(key: FLKey?): Boolean = key?.buttonType == 6

    /**
     * Backspace on a timed press. With no validator and no monitoring, the action runs at once and
     * a text extraction is scheduled. Otherwise the dispatcher receives the input together with
     * the callback and decides when to run it.
     */
    override fun onPressTimed(keyCode: Long, eventId: Long) {
        val callback = BackspaceKeyAction(this)
        if (validatorManager.validator == null && !validatorManager.monitoring) {
            callback.invoke()
            validatorManager.monitor.scheduleExtraction()
        } else {
            validatorManager.dispatchInput("backspace", 8, keyCode, eventId, callback)
        }
    }

    /**
     * An emoji picked in the panel goes through the dispatcher like any label; a null otherLabels
     * is passed as an empty string.
     */
    override fun onPressRecorded(emoji: String, otherLabels: String?, pressPosition: PressPosition, keyCode: Long, eventId: Long) {
        validatorManager.dispatchLabel(emoji, keyCode, eventId, EmojiSendAction(this, emoji, pressPosition, otherLabels.orEmpty()))
    }

    /**
     * When a point is given, reports an "emoji" tap action of type 30 at that point with zero
     * duration and an empty rect. The hidden views come back and HIDE_EMOJIS is published even
     * when p is null.
     */
    override fun onPointerMoved(p: PointF?) {
        if (p != null) {
            apiManager.sendTapAction("emoji", 30, PressPosition(0L, p, p, RectF()))
        }
        emojiHideViews.setViewsVisibility(View.VISIBLE)
        eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.HIDE_EMOJIS))
    }

    /**
     * Restores the views hidden for the panel and publishes HIDE_STT.
     */
    override fun stopSpeechRecognition() {
        emojiHideViews.setViewsVisibility(View.VISIBLE)
        eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.HIDE_STT))
    }

    override fun setPunctuation(text: String) {}

    /**
     * Keys are stored by their centre, and the bounds are inclusive on every side. For example, x
     * 100 and width 80 covers 60 to 140. Where keys touch or overlap, the first one in the list
     * wins; with no keys the result is null.
     */
    override fun findKey(point: PointF): FLKey? =
        keyboardLayout.keys?.firstOrNull { key ->
            point.x >= key.x - key.width / 2f && point.x <= key.width / 2f + key.x &&
                    point.y >= key.y - key.height / 2f && point.y <= key.height / 2f + key.y
        }

    /**
     * Only the first live mode in the order swipe typing, trackpad, popup, flick handles the
     * event. Event types that a mode does not handle return false and do not fall through to the
     * plain branch, and the mode stays active.
     */
    override fun onTouchEvent(event: GestureEvent): Boolean {
        return when {
            swipeTypingActive -> when (event.type) {
                GestureType.MOVE -> {
                    if (swipeTypingActive) {
                        // Each MOVE adds the finger position to the engine's swipe stream and to
                        // the on-screen trail.
                        apiManager.wrapper.syremexApi?.onSwipeTypePoint(event.current.point.x, event.current.point.y)
                        keyboardPanel?.swipeDrawer?.addPointAt(event.current.point, 0L)
                        swipeTypingActive
                    } else {
                        false
                    }
                }
                // The last point is added both to the trail and to the engine stream before the
                // stream is ended. Only then is the flag cleared, so later events go back to the
                // plain branch.
                GestureType.UP -> {
                    if (swipeTypingActive) {
                        keyboardPanel?.swipeDrawer?.apply {
                            addPoint(event.current.point)
                            finishing = false
                        }
                        apiManager.wrapper.syremexApi?.onSwipeTypePoint(event.current.point.x, event.current.point.y)
                        apiManager.wrapper.syremexApi?.onEndSwipeTypeStream()
                        swipeTypingActive = false
                        true
                    } else {
                        false
                    }
                }
                else -> {
                    false
                }
            }
            trackPadActive -> when (event.type) {
                GestureType.MOVE -> {
                    if (trackPadActive) {
                        val point = event.current.point
                        // Converts the finger position into trackpad panel coordinates. It is null
                        // when there is no keyboard panel, and then the MOVE is consumed without
                        // any effect.
                        val position = keyboardPanel?.let {
                            TrackPadCoordinates.toTrackPadPoint(it, point, inputViewBinding.trackPadPanel)
                        }
                        if (position != null) {
                            trackPadManager.trackPadPanel?.updateSelection(position)
                            // Step-wise cursor moves happen only while no extracted text is
                            // available. Otherwise the selection update alone acts, and only
                            // lastTouchPoint is tracked.
                            if (trackPadManager.extractedText == null) {
                                val panel = trackPadManager.trackPadPanel
                                if (panel != null) {
                                    // For example, with an edge width of 40 and a panel 1000 wide,
                                    // x below 40 is the left edge and x above 960 is the right
                                    // edge.
                                    val atLeftEdge = position.x < trackPadManager.edgeWidth
                                    val atRightEdge = position.x > panel.width - trackPadManager.edgeWidth
                                    if (!atLeftEdge && !atRightEdge) {
                                        // Leaving both edges cancels any pending edge-repeat
                                        // message.
                                        trackPadManager.handler.removeMessages(0)
                                    } else if (!trackPadManager.handler.hasMessages(0)) {
                                        // Keep moving the cursor while the finger rests on an edge
                                        val message = Message.obtain()
                                        message.what = 0
                                        message.arg1 = if (atLeftEdge) -1 else 1
                                        // A repeat is posted only while none is pending, so a
                                        // resting finger does not queue extra messages. arg1
                                        // carries -1 for the left edge and 1 for the right.
                                        trackPadManager.handler.sendMessageDelayed(message, 32L)
                                    }
                                    if (atLeftEdge || atRightEdge) {
                                        // While on an edge, the step loop below is skipped.
                                        return true
                                    }
                                }
                                // Move the cursor one step for every step width travelled
                                var dx = position.x - trackPadManager.lastTouchPoint.x
                                // For example, with a step of 20, a last x of 100 and a new x of
                                // 155, moveCursorBy gets 55 and then 35 as the last x goes to 120
                                // and 140. The loop stops at 15, which carries over to the next
                                // MOVE.
                                while (abs(dx) >= trackPadManager.swipeStepPx) {
                                    trackPadManager.moveCursorBy(dx)
                                    trackPadManager.lastTouchPoint.x += if (dx > 0f) trackPadManager.swipeStepPx else -trackPadManager.swipeStepPx
                                    dx = position.x - trackPadManager.lastTouchPoint.x
                                }
                            } else {
                                trackPadManager.lastTouchPoint = position
                            }
                        }
                        true
                    } else {
                        false
                    }
                }
                GestureType.UP -> {
                    if (trackPadActive) {
                        // The views and top bar hidden at the trackpad HOLD are restored before
                        // the final position is applied.
                        trackPadHideViews.setViewsVisibility(View.VISIBLE)
                        if (topBarWasVisible) {
                            topBarOverlayView.visibility = View.VISIBLE
                        }
                        val point = event.current.point
                        val position = keyboardPanel?.let {
                            TrackPadCoordinates.toTrackPadPoint(it, point, inputViewBinding.trackPadPanel)
                        }
                        if (position != null) {
                            // Cancels the edge repeat so the cursor stops when the finger lifts.
                            trackPadManager.handler.removeMessages(0)
                            trackPadManager.trackPadPanel?.updateSelection(position)
                            trackPadManager.trackPadPanel?.fadeOut()
                        }
                        // Cleared even when no position could be computed, so the next event
                        // returns to the normal branches.
                        trackPadActive = false
                        eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.HIDE_TRACKPAD))
                        true
                    } else {
                        false
                    }
                }
                else -> {
                    false
                }
            }
            popupActive -> {
                when (event.type) {
                    GestureType.MOVE -> {
                        // A false result means the finger left the popup. The hold is then
                        // cancelled, the hover key released and the detector's tracked events
                        // cleared, and false is returned.
                        val update = keyboardPanel?.updateHoldPosition(event.current.point) ?: false
                        if (!update) {
                            popupActive = false
                            keyboardPanel?.releaseHoverKey()
                            gestureDetector.trackedEvents.clear()
                        }
                        update
                    }
                    // The final position picks the label. A special hover key runs the magic
                    // action with the press position; any other label goes through the dispatcher
                    // with a KeyPressAction. A null or empty label commits nothing, but the hold
                    // is still cleared.
                    GestureType.UP -> {
                        keyboardPanel?.updateHoldPosition(event.current.point)
                        val holdLabel = keyboardPanel?.currentHoldLabel()
                        if (!holdLabel.isNullOrEmpty()) {
                            if (keyboardPanel?.hoverKey?.let { KeyboardKeyUtils.isSpecialKey(it) } == true) {
                                KeyboardHelper.onMagicAction(
                                    holdLabel,
                                    false,
                                    PressPosition(
                                        event.duration,
                                        event.start.point,
                                        event.current.point,
                                        (event.start.key?.let { KeyboardKeyUtils.keyBounds(it) } ?: RectF())
                                    )
                                )
                            } else {
                                validatorManager.dispatchLabel(holdLabel, event.downTime, event.eventTime, KeyPressAction(this, holdLabel, event))
                            }
                        }
                        keyboardPanel?.releaseHoverKey()
                        keyboardPanel?.clearHold()
                        popupActive = false
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            // Flick mode lasts from a DOWN on a rotation key until its UP.
            flickActive -> {
                when (event.type) {
                    GestureType.MOVE -> {
                        // With no start key the MOVE returns false and flick mode stays set.
                        val key: FLKey = event.start.key ?: return false
                        // Straight-line distance from the start point, with x taken from the
                        // event's start and end values and y from the points.
                        val swipeDistance: Float = sqrt(
                            (event.endX - event.startX).pow(2) + (event.current.point.y - event.start.point.y).pow(2)
                        )
                        // The threshold is an eighth of the key height; for example, a 160 px key
                        // needs more than 20 px.
                        if (swipeDistance > key.height * 0.125f) {
                            val angle: Double = event.angle
                            // The ranges share their boundary values, and the first matching
                            // branch wins, so an angle exactly on a boundary takes the earlier
                            // listed direction. Angles outside 0 to the last bound give CENTER.
                            val direction: FlickDirection = when (angle) {
                                in 0.0..0.7853981633974483, in 5.497787143782138..6.283185307179586 -> FlickDirection.EAST
                                in 0.7853981633974483..2.356194490192345 -> FlickDirection.NORTH
                                in 2.356194490192345..3.9269908169872414 -> FlickDirection.WEST
                                in 3.9269908169872414..5.497787143782138 -> FlickDirection.SOUTH
                                else -> FlickDirection.CENTER
                            }

                            // The preview is updated only when the direction changes. If the key
                            // has no label at the direction's index, the preview shows an empty
                            // string instead.
                            if (flickDirection != direction) {
                                flickDirection = direction
                                if (key.labels.size > direction.index) {
                                    keyboardPanel?.let { panel ->
                                        panel.flickEnabled = true
                                        panel.flickDirection = direction
                                        panel.flickString = key.labels[direction.index]
                                        panel.postInvalidate()
                                    }
                                    return true
                                }
                                keyboardPanel?.let { panel ->
                                    panel.flickEnabled = true
                                    panel.flickDirection = direction
                                    panel.flickString = ""
                                    panel.postInvalidate()
                                }
                            }
                            return true
                        }
                        // Back inside the threshold, the direction resets to CENTER and the
                        // preview is cleared, but only if it was showing, which avoids redundant
                        // redraws.
                        flickDirection = FlickDirection.CENTER
                        val panel = keyboardPanel
                        if (panel != null && panel.flickEnabled) {
                            panel.flickEnabled = false
                            panel.flickDirection = FlickDirection.CENTER
                            panel.flickString = ""
                            panel.postInvalidate()
                        }
                        return true
                    }
                    GestureType.UP -> {
                        // Flick mode and its preview are cleared first, whichever way the release
                        // is handled.
                        flickActive = false
                        val panel = keyboardPanel
                        if (panel != null && panel.flickEnabled) {
                            panel.flickEnabled = false
                            panel.flickDirection = FlickDirection.CENTER
                            panel.flickString = ""
                            panel.postInvalidate()
                        }
                        keyboardPanel?.releaseHoverKey()
                        val key: FLKey? = event.start.key
                        if (key != null) {
                            val swipeDistance: Float = sqrt(
                                (event.endX - event.startX).pow(2) + (event.current.point.y - event.start.point.y).pow(2)
                            )
                            val minSwipeDistance: Float = key.height * 0.125f
                            // A release beyond the threshold commits any pending rotation and
                            // sends a swipe to the engine, and no tap is sent.
                            if (swipeDistance > minSwipeDistance) {
                                commitRotationIfJapanese()
                                apiManager.wrapper.syremexApi?.onSwipe(
                                    event.start.point.x,
                                    event.start.point.y,
                                    event.current.point.x,
                                    event.current.point.y,
                                    event.angle.toFloat()
                                )
                                return true
                            }
                        }
                        // The key under the finger at release; it is compared with the rotating
                        // key below.
                        val label: FLKey? = event.current.key
                        // Keitai input: repeated taps on the same key rotate through its labels
                        if (languageManager.currentLanguage == "ja-JP" && keitaiEnabled) {
                            handler.removeMessages(0)
                            when (val state = characterRotationState) {
                                is KeyLabelHolder -> {
                                    // A repeat tap on the rotating key advances its label. With
                                    // labels a, b, c and pressCount 0, the next tap gives b, then
                                    // c, then index 3 mod 3 gives a. The text is sent as a
                                    // rotation (not a commit), the timer restarts, and no tap is
                                    // sent.
                                    if (state.flKey == label) {
                                        val holder: KeyLabelHolder = characterRotationState as? KeyLabelHolder ?: return true
                                        if (holder.labelList.isNotEmpty()) {
                                            holder.keyText = holder.labelList[++holder.pressCount % holder.labelList.size]
                                        }
                                        apiManager.wrapper.syremexApi?.sendCharacterRotation(holder.keyText)
                                        handler.sendEmptyMessageDelayed(0, keitaiDelayMs)
                                        return true
                                    } else {
                                        // A different key commits the previous rotation. A new
                                        // rotation begins only for button type 999, and the tap
                                        // below is still sent.
                                        commitCharacterRotation()
                                        if (label != null && label.buttonType == 999) {
                                            characterRotationState = KeyLabelHolder(label)
                                            handler.sendEmptyMessageDelayed(0, keitaiDelayMs)
                                        }
                                    }
                                }
                                is NoKeyRotation -> {
                                    if (label != null && label.buttonType == 999) {
                                        characterRotationState = KeyLabelHolder(label)
                                        handler.sendEmptyMessageDelayed(0, keitaiDelayMs)
                                    }
                                }
                                else -> {}
                            }
                        }
                        // Reached for every release that is neither a long flick nor a repeat tap
                        // on the rotating key.
                        val position = event.pressPosition
                        apiManager.wrapper.syremexApi?.sendTap(
                            position.pressStart.x,
                            position.pressStart.y,
                            position.pressEnd.x,
                            position.pressEnd.y,
                            position.durationMillis
                        )
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> when (event.type) {
                GestureType.MOVE -> {
                    // The MOVE counts as handled only when it starts swipe typing.
                    tryStartSwipeType(event)
                }
                GestureType.CLEAR -> {
                    keyboardPanel?.releaseHoverKey()
                    false
                }
                // DOWN returns false for side keys, which act on press, and true for the rest,
                // which act on release.
                GestureType.DOWN -> {
                    val key: FLKey? = event.current.key
                    val handled: Boolean
                    // Of the side-key types, only 22, 23 and 2 also appear in spaceKeyButtonTypes,
                    // so only those get the pressed highlight here.
                    if (sideKeyButtonTypes.contains(key?.buttonType)) {
                        if (spaceKeyButtonTypes.contains(event.current.key?.buttonType)) {
                            keyboardPanel?.pressKey(event.current.key)
                        }
                        commitRotationIfJapanese()
                        handleKeyEvent(event)
                        // The key event may have made the engine switch keyboards, in which case
                        // the panel follows it. Otherwise the layout is re-read from the engine.
                        if (keyboardId.ordinal != apiManager.getActiveKeyboardId()) {
                            switchKeyboard(apiManager.getActiveKeyboardId())
                        } else {
                            keyboardPanel?.let { panel ->
                                val buttons = apiManager.getKeyboardButtons(keyboardId.ordinal)
                                keyboardLayout = KeyPositions(buttons)
                                // The panel keys are reloaded only when the set of button types
                                // changes. Changed labels with the same types do not reload the
                                // panel, though keyboardLayout is still refreshed.
                                val oldKeys: Set<Int> = panel.keys.map { it.buttonType }.toSet()
                                val newKeys: Set<Int> = buttons.map { it.buttonType }.toSet()
                                if (oldKeys != newKeys) {
                                    panel.setKeys(buttons)
                                    panel.postInvalidate()
                                }
                                // Re-resolves the hover key at its centre in the refreshed layout.
                                panel.hoverKey?.let { hoverKey -> panel.pressKey(findKey(PointF(hoverKey.x, hoverKey.y))) }
                            }
                        }
                        handled = false
                    } else {
                        // Rotation keys (998 and 999) enter flick mode, and any stale preview from
                        // an earlier flick is cleared.
                        if (isRotationKey(event)) {
                            flickActive = true
                            val panel = keyboardPanel
                            if (panel != null && panel.flickEnabled) {
                                panel.flickEnabled = false
                                panel.flickDirection = FlickDirection.CENTER
                                panel.flickString = ""
                                panel.postInvalidate()
                            }
                            keyboardPanel?.pressKey(event.current.key)
                        } else {
                            keyboardPanel?.pressKey(event.current.key)
                        }
                        handled = true
                    }
                    // Pressing any non-rotation key commits a pending rotation. For side keys, the
                    // commit above has already run, so this second one finds nothing to send.
                    if (!isRotationKey(event)) commitRotationIfJapanese()
                    // Feedback is chosen by button type; a null key takes the else branch.
                    when (event.current.key?.buttonType) {
                        1, 14 -> feedbackManager.pressFeedback()
                        5, 997 -> {
                            feedbackManager.vibrate(FeedbackType.PRESS)
                            feedbackManager.playSound(SoundType.SPACEBAR)
                        }
                        6 -> {
                            feedbackManager.vibrate(FeedbackType.PRESS)
                            feedbackManager.playSound(SoundType.BACKSPACE)
                        }
                        else -> {
                            feedbackManager.vibrate(FeedbackType.PRESS)
                            feedbackManager.playSound(SoundType.MODIFIER)
                        }
                    }
                    handled
                }
                GestureType.UP -> {
                    val key: FLKey? = event.current.key
                    // Side keys already acted on DOWN, so their release does nothing. Type 29
                    // hides the keyboard without sending a key event.
                    if (sideKeyButtonTypes.contains(key?.buttonType)) {
                        false
                    } else if (event.current.key?.buttonType == 29) {
                        KeyboardHelper.hideKeyboard()
                        false
                    } else {
                        keyboardPanel?.releaseHoverKey()
                        handleKeyEvent(event)
                        // Undoes a temporary switch made by an earlier hold, after the key has
                        // been sent to the temporary keyboard.
                        savedKeyboardId?.let {
                            apiManager.wrapper.syremexApi?.setActiveKeyboard(it.ordinal, false) // Restore original keyboard
                            savedKeyboardId = null
                        }
                        if (event.current.key?.buttonType == 1) {
                            languageManager.apply {
                                // With DYNAMIC ordering, typing a letter moves the current
                                // language to the front. The set union keeps its first occurrence,
                                // so {en, de} with current de becomes {de, en}.
                                if (orderMode == KeyboardConfiguration.LanguageOrderMode.DYNAMIC && installedLocales.size > 1 && installedLocales.get(0) != currentLanguage) {
                                    installedLocales = setOf(currentLanguage) + installedLocales
                                }
                            }
                        }
                        // Release vibration plays only for presses longer than 200 ms.
                        if (event.duration > 200L) feedbackManager.vibrate(FeedbackType.RELEASE)
                        true
                    }
                }
                GestureType.REPEAT -> {
                    handleKeyEvent(event)
                    true
                }
                GestureType.HOLD -> {
                    val btn: FLKey? = event.current.key
                    // No hold actions on a temporary keyboard; the hold is reported as unhandled.
                    if (keyboardId == FLEnums.FLKeyboardID.FLKeyboardID_TEMP) {
                        false
                    } else {
                        // Branches return either Boolean or Unit. Only a literal true suppresses
                        // the hold feedback and is returned as handled.
                        val keySelected: Any = when (btn?.buttonType) {
                            1 -> {
                                val pressStart = event.start.point
                                // With accent long-press off in layout hold mode, the hold switches
                                // to the numbers keyboard and returns true, which skips the hold
                                // feedback below.
                                val popupSignaled = !longPressForAccents && layoutHoldMode
                                // With accent long-press off in layout hold mode, the hold
                                // switches to the numbers keyboard and saves the current keyboard
                                // for restoring on UP.
                                if (popupSignaled) {
                                    if (savedKeyboardId == null) savedKeyboardId = keyboardId
                                    apiManager.wrapper.syremexApi?.setActiveKeyboard(FLEnums.FLKeyboardID.FLKeyboardID_NUMBERS.ordinal, true)
                                }
                                if (!popupSignaled) {
                                    if (layoutHoldMode) {
                                        if (btn!!.labels.size > 1) {
                                            if (savedKeyboardId == null) savedKeyboardId = keyboardId
                                            // The saved keyboard is re-activated before the
                                            // temporary keyboard is created from the key's labels.
                                            // Keys with one label or fewer get no popup.
                                            savedKeyboardId?.let { apiManager.wrapper.syremexApi?.setActiveKeyboard(it.ordinal, false) }
                                            showTemporaryKeyboard(btn.x, btn.y, btn.labels, longPressKeyboardOptions, false)
                                        }
                                    } else {
                                        popupActive = keyboardPanel?.startHold(btn!!, pressStart, btn.labels, maxPopColumns, false) ?: false
                                    }
                                }
                                popupSignaled
                            }
                            14 -> {
                                val pressStart = event.start.point
                                // Options come from the configured symbols first, then from the
                                // engine, then an empty array.
                                val options: Array<String> = punctuationSymbols
                                    ?: apiManager.wrapper.syremexApi?.getLongPressOptsForButton(btn!!.buttonType)
                                    ?: emptyArray()
                                if (layoutHoldMode) {
                                    // originIndex is set on the shared companion options just
                                    // before each show. It is -1 when the key's primary label is
                                    // not among the options.
                                    punctuationPopupOptions.originIndex = options.indexOf(KeyboardKeyUtils.primaryLabel(btn!!))
                                    showTemporaryKeyboard(btn.x, btn.y, options, punctuationPopupOptions, true)
                                } else if (KeyboardKeyUtils.primaryLabel(btn!!) == "." || keyboardId != FLEnums.FLKeyboardID.FLKeyboardID_NUMBER_PAD) {
                                    popupActive = keyboardPanel?.startHold(btn, pressStart, options, 8, false) ?: false
                                }
                                // Published in all three cases. The branch value is Unit, so hold
                                // feedback still plays.
                                eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.PUNCTUATION_HOLD))
                            }
                            13 -> {
                                val pressStart = event.start.point
                                if (layoutHoldMode) {
                                    if (savedKeyboardId == null) savedKeyboardId = keyboardId
                                    // The magic popup lists the magic labels, with the comma icon
                                    // replaced by ",".
                                    showTemporaryKeyboard(btn!!.x, btn.y, getMagicLabelsArray(), holdPopupOptions, true)
                                } else {
                                    popupActive = keyboardPanel?.startHold(btn!!, pressStart, getMagicLabelsArray(), 8, true) ?: false
                                }
                                val action = magicAction
                                // MagicHold is published only for default actions; custom actions
                                // publish nothing.
                                if (action is MagicAction.DefaultAction) {
                                    eventBus.activity.publish(ActivityEvent.MagicHold(action.icon))
                                } else Unit
                            }
                            5, 997 -> {
                                // Starts the trackpad once per activation. A second hold while it
                                // is active does nothing but still plays hold feedback, because
                                // the branch yields Unit.
                                if (!trackPadActive) {
                                    trackPadActive = true
                                    keyboardPanel?.releaseHoverKey()
                                    trackPadHideViews.setViewsVisibility(View.INVISIBLE)
                                    // Recorded before hiding the overlay so that the trackpad UP
                                    // can restore it.
                                    topBarWasVisible = topBarOverlayView.visibility == View.VISIBLE
                                    if (topBarWasVisible) {
                                        topBarOverlayView.visibility = View.INVISIBLE
                                    }
                                    val point = event.current.point
                                    val position = keyboardPanel?.let {
                                        TrackPadCoordinates.toTrackPadPoint(it, point, inputViewBinding.trackPadPanel)
                                    }
                                    position?.let { trackPadManager.onTrackPadPressed(it) }
                                    eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.SHOW_TRACKPAD))
                                } else Unit
                            }
                            // Shift holds only publish SHIFT_HOLD; returning true suppresses the
                            // hold feedback.
                            22, 2, 23 -> {
                                eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.SHIFT_HOLD))
                                true
                            }
                            else -> {
                                false
                            }
                        }
                        if (keySelected != true) {
                            feedbackManager.vibrate(FeedbackType.HOLD)
                            feedbackManager.playSound(SoundType.HOLD)
                        }
                        keySelected == true
                    }
                }
                GestureType.LONG_HOLD -> {
                    val btn: FLKey? = event.current.key
                    when (btn?.buttonType) {
                        // Types 22 and 2 switch to all-caps. Type 23 re-sends the engine's current
                        // capitalization mode, or 0 when the engine is absent.
                        22, 2 -> {
                            apiManager.wrapper.syremexApi?.setCapitalizationMode(FLEnums.FLCapitalizationMode.FLCapitalizationMode_CAP_ALL.ordinal)
                        }
                        23 -> {
                            val mode = apiManager.wrapper.syremexApi?.capitalizationMode ?: 0
                            apiManager.wrapper.syremexApi?.setCapitalizationMode(mode)
                        }
                        1 -> {
                            // Same temporary-keyboard path as the layout-mode letter hold,
                            // regardless of the hold-mode settings.
                            if (btn!!.labels.size > 1) {
                                if (savedKeyboardId == null) savedKeyboardId = keyboardId
                                savedKeyboardId?.let { apiManager.wrapper.syremexApi?.setActiveKeyboard(it.ordinal, false) }
                                showTemporaryKeyboard(btn.x, btn.y, btn.labels, longPressKeyboardOptions, false)
                            }
                        }
                    }
                    // Unlike HOLD, LONG_HOLD always plays hold feedback and always reports
                    // handled.
                    feedbackManager.vibrate(FeedbackType.HOLD)
                    feedbackManager.playSound(SoundType.HOLD)
                    true
                }
                GestureType.SWIPE_LEFT,
                GestureType.SWIPE_RIGHT,
                GestureType.SWIPE_DOWN,
                GestureType.SWIPE_UP -> {
                    // The engine gets the swipe first. Local handling runs only if it returns
                    // false, including when the engine is absent.
                    val handledBySelector: Boolean = apiManager.wrapper.syremexApi?.onSwipe(
                        event.startX,
                        event.start.point.y,
                        event.endX,
                        event.current.point.y,
                        event.angle.toFloat()
                    ) ?: false
                    if (!handledBySelector) {
                        when (event.type) {
                            GestureType.SWIPE_LEFT -> {
                                when (event.start.key?.buttonType) {
                                    5 -> {
                                        // On the spacebar, a language switch takes priority when
                                        // more than one locale is installed and the gesture is
                                        // enabled; otherwise the typing gesture applies.
                                        if (languageManager.installedLocales.size > 1 && spaceBarLanguageGesture) {
                                            languageManager.switchToNextLanguage()
                                        } else if (spaceBarTypingGesture) {
                                            if (invertSwipeGestures) {
                                                performSwipeRight()
                                            } else {
                                                // The horizontal distance of the swipe is passed to
                                                // the backspace action, and the action runs through
                                                // the same dispatcher gate used for key events.
                                                val span = abs(event.startX - event.endX)
                                                if (swipeLeftToDelete || minimalMode) {
                                                    val callback = SwipeBackspaceAction(this@KeyboardController2, span)
                                                    if (validatorManager.validator == null && !validatorManager.monitoring) {
                                                        callback.invoke()
                                                        validatorManager.monitor.scheduleExtraction()
                                                    } else {
                                                        validatorManager.dispatchInput("backspace", 8, event.downTime, event.eventTime, callback)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // swipeLeftOnPunctuation
                                    14 -> apiManager.wrapper.syremexApi?.hackSwipeLeftOnPunc()
                                    else -> {
                                        // On non-space keys a left swipe deletes unless inverted,
                                        // in which case it adds a space.
                                        if (invertSwipeGestures) {
                                            performSwipeRight()
                                        } else {
                                            // backspace
                                            val span = abs(event.startX - event.endX)
                                            if (swipeLeftToDelete || minimalMode) {
                                                val callback = SwipeBackspaceAction(this@KeyboardController2, span)
                                                if (validatorManager.validator == null && !validatorManager.monitoring) {
                                                    callback.invoke()
                                                    validatorManager.monitor.scheduleExtraction()
                                                } else {
                                                    validatorManager.dispatchInput("backspace", 8, event.downTime, event.eventTime, callback)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            GestureType.SWIPE_RIGHT -> {
                                when (event.start.key?.buttonType) {
                                    5 -> {
                                        // Mirrors the left-swipe handling: previous language, or
                                        // else space, or delete when inverted.
                                        if (languageManager.installedLocales.size > 1 && spaceBarLanguageGesture) {
                                            languageManager.switchToPreviousLanguage()
                                        } else if (spaceBarTypingGesture) {
                                            if (invertSwipeGestures) {
                                                val span = abs(event.startX - event.endX)
                                                if (swipeLeftToDelete || minimalMode) {
                                                    val callback = SwipeBackspaceAction(this@KeyboardController2, span)
                                                    if (validatorManager.validator == null && !validatorManager.monitoring) {
                                                        callback.invoke()
                                                        validatorManager.monitor.scheduleExtraction()
                                                    } else {
                                                        validatorManager.dispatchInput("backspace", 8, event.downTime, event.eventTime, callback)
                                                    }
                                                }
                                            } else {
                                                performSwipeRight()
                                            }
                                        }
                                    }
                                    // swipeRightOnPunctuation
                                    14 -> apiManager.wrapper.syremexApi?.hackSwipeRightOnPunc()
                                    else -> {
                                        if (invertSwipeGestures) {
                                            val span = abs(event.startX - event.endX)
                                            if (swipeLeftToDelete || minimalMode) {
                                                val callback = SwipeBackspaceAction(this@KeyboardController2, span)
                                                if (validatorManager.validator == null && !validatorManager.monitoring) {
                                                    callback.invoke()
                                                    validatorManager.monitor.scheduleExtraction()
                                                } else {
                                                    validatorManager.dispatchInput("backspace", 8, event.downTime, event.eventTime, callback)
                                                }
                                            }
                                        } else {
                                            performSwipeRight()
                                        }
                                    }
                                }
                            }
                            GestureType.SWIPE_DOWN -> {
                                // A downward swipe on a shift key turns minimal mode on when
                                // minimal gestures are enabled; on any other key it steps to the
                                // next suggestion when suggestion gestures are on.
                                if (minimalGestures && shiftButtonTypes.contains(event.start.key?.buttonType)) {
                                    KeyboardHelper.setMinimalMode(true)
                                    eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.SWIPE_SHIFT_DOWN))
                                    eventBus.configuration.publish(ConfigurationEvent.MinimalModeChanged(true))
                                } else if (suggestionGestures) {
                                    apiManager.wrapper.syremexApi?.nextSuggestion()
                                }
                            }
                            GestureType.SWIPE_UP -> {
                                // An upward swipe on a shift key turns minimal mode off; otherwise
                                // it steps to the previous suggestion.
                                if (minimalGestures && shiftButtonTypes.contains(event.start.key?.buttonType)) {
                                    KeyboardHelper.setMinimalMode(false)
                                    eventBus.activity.publish(ActivityEvent.KeyboardAction(ActivityEvent.KeyboardAction.ActionType.SWIPE_SHIFT_UP))
                                    eventBus.configuration.publish(ConfigurationEvent.MinimalModeChanged(false))
                                } else if (suggestionGestures) {
                                    apiManager.wrapper.syremexApi?.previousSuggestion()
                                }
                            }
                            else -> return false
                        }
                    }
                    // Any swipe that reaches here releases the hover key and counts as handled,
                    // even if no local action ran.
                    keyboardPanel?.releaseHoverKey()
                    true
                }
                GestureType.HOVER -> {
                    keyboardPanel?.pressKey(event.current.key)
                    true
                }
                // A double tap switches to all-caps only on shift-type keys, and it reports
                // handled only for them.
                GestureType.DOUBLE_TAP -> {
                    val isShiftKey = shiftButtonTypes.contains(event.current.key?.buttonType)
                    if (isShiftKey) {
                        apiManager.wrapper.syremexApi?.setCapitalizationMode(FLEnums.FLCapitalizationMode.FLCapitalizationMode_CAP_ALL.ordinal)
                    }
                    isShiftKey
                }
                GestureType.LONG_SWIPE_LEFT -> {
                    // Deletes with a fixed amount, independent of the swipe-to-delete and
                    // inversion settings.
                    apiManager.wrapper.syremexApi?.backspace(1000f)
                    feedbackManager.playSound(SoundType.SWIPE_HORIZONTAL)
                    true
                }
                GestureType.TAP -> false
            }
        }
    }

    /**
     * The TEMP keyboard is activated only if the engine reports that it created it. With no
     * engine, nothing happens.
     */
    private fun showTemporaryKeyboard(
        x: Float, y: Float, labels: Array<String>, options: TempKeyboardOptions, holdMode: Boolean
    ) {
        if (apiManager.wrapper.syremexApi?.createTemporaryKeyboard(x, y, labels, options) == true) {
            apiManager.wrapper.syremexApi?.setActiveKeyboard(FLEnums.FLKeyboardID.FLKeyboardID_TEMP.ordinal, holdMode)
        }
    }

    /**
     * An ordinal with no matching keyboard id is ignored and leaves all state unchanged. Otherwise
     * any hold popup is dropped, the panel keys are reloaded, and the hover key is re-resolved in
     * the new layout.
     */
    fun switchKeyboard(nativeId: Int) {
        val keyboardId: FLEnums.FLKeyboardID = keyboardIdsByOrdinal[nativeId] ?: return
        this.keyboardId = keyboardId
        popupActive = false
        keyboardPanel?.let { panel ->
            val buttons = apiManager.getKeyboardButtons(keyboardId.ordinal)
            keyboardLayout = KeyPositions(buttons)
            panel.setKeys(buttons)
            panel.hoverKey?.let { hoverKey ->
                panel.updateHoverKey(findKey(PointF(hoverKey.x, hoverKey.y)))
            }
            panel.clearHold()
            panel.keyboardId = this.keyboardId
        }
        // Also publishes the new layout and rebuilds keyboardLayout.
        publishLayoutChanged()
    }

    private fun handleKeyEvent(event: GestureEvent) {
        val key = event.current.key
        // Taps on a temporary keyboard bypass the dispatcher and go straight to handleKeyTap.
        if (keyboardId == FLEnums.FLKeyboardID.FLKeyboardID_TEMP) {
            handleKeyTap(event)
        } else {
            val action = ListenerDispatchAction(this@KeyboardController2, event)
            // && binds tighter than ||, so the action runs directly either when there is no
            // validator and no monitoring, or when there is no key.
            if (validatorManager.validator == null && !validatorManager.monitoring || key == null) {
                action.invoke()
                validatorManager.monitor.scheduleExtraction()
            } else {
                when (key.buttonType) {
                    // Letter and punctuation types go out as labels; every other type goes out as
                    // a lowercased primary label plus a code.
                    1, 14 -> validatorManager.dispatchLabel(KeyboardKeyUtils.primaryLabel(key), event.downTime, event.eventTime, action)
                    else -> {
                        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
                        validatorManager.dispatchInput(
                            KeyboardKeyUtils.primaryLabel(key).lowercase(Locale.ENGLISH),
                            when (key.buttonType) {
                                2 -> -1
                                3 -> 13
                                5 -> 32
                                6 -> 8
                                8, 12, 15 -> -3
                                22, 23 -> -1
                                else -> 0
                            },
                            event.downTime, event.eventTime, action
                        )
                    }
                }
            }
        }
    }

    fun handleKeyTap(event: GestureEvent) {
        val button = event.current.key
        // Custom buttons match the key's primary label ignoring case. A null key never matches,
        // because a non-null label never equals null.
        val customButton = customButtons.firstOrNull { it.label.equals(button?.let { KeyboardKeyUtils.primaryLabel(it) }, true) }
        if (customButton != null) {
            customButton.action.invoke(customButton.label)
        } else if (button != null && KeyboardKeyUtils.isSpecialKey(button)) {
            // When the magic action is the default EMOJI, the tap is reported as "emoji" with type
            // 7; otherwise the key's primary label and button type are used.
            apiManager.sendTapAction(
                (magicAction as? MagicAction.DefaultAction)?.let { magicAction ->
                    when (magicAction.icon) {
                        Icon.EMOJI -> "emoji"
                        else -> null
                    }
                } ?: KeyboardKeyUtils.primaryLabel(button),
                (magicAction as? MagicAction.DefaultAction)?.let { magicAction ->
                    when (magicAction.icon) {
                        Icon.EMOJI -> 7
                        else -> null
                    }
                } ?: button.buttonType, event.pressPosition
            )
            val magicLabels = getMagicLabels()
            // The button type doubles as an index into the magic labels. For example, type 2 with
            // six labels picks the third one. Out-of-range types fall back to the magic action's
            // own label.
            val magicLabel = if (button.buttonType >= 0 && button.buttonType < magicLabels.size) {
                magicLabels[button.buttonType]
            } else {
                when (val action = magicAction) {
                    is MagicAction.DefaultAction -> action.iconLabel
                    is MagicAction.CustomAction -> action.iconLabel
                }
            }
            KeyboardHelper.onMagicAction(magicLabel, true)
        } else {
            // Keys that are neither custom nor special are sent to the engine as a plain tap.
            val pressPosition = event.pressPosition
            apiManager.wrapper.syremexApi?.sendTap(pressPosition.pressStart.x, pressPosition.pressStart.y, pressPosition.pressEnd.x, pressPosition.pressEnd.y, pressPosition.durationMillis)
        }
        // After a letter key, the suggestions panel is dimmed to 0.6 alpha, whichever of the paths
        // above ran.
        if (button?.buttonType == 1) {
            suggestionsManager.suggestionsPanel?.let { panel ->
                panel.applyAlpha(0.6f)
                panel.postInvalidate()
            }
        }
    }

    fun applyConfiguration(configuration: KeyboardConfiguration) {
        // Stored first, because toggleEmojiPanel reads it when it builds the panel.
        lastKnownConfiguration = configuration
        trackPadManager.trackPadPanel?.let { panel ->
            panel.textPaint.textSize = KeyboardHelper.getMidFontSize()
            panel.label = panel.createLabel()
            panel.postInvalidate()
        }
        // Before initialization, the emoji manager receives the configuration during the first
        // toggleEmojiPanel call instead.
        if (emojiInitialized) {
            emojiManager.applyConfiguration(configuration)
        }
        speechManager.applyConfiguration(configuration)
        extensionManager.applyConfiguration(configuration)
        customButtons = configuration.customizationBundle.buttons
        longPressForAccents = configuration.typing.longPressForAccents
        autoCorrect = configuration.typing.autoCorrect
        layoutHoldMode = configuration.typing.holdMode == KeyboardConfiguration.HoldMode.LAYOUT
        // A custom magic action wins; otherwise a default action is built from the configured
        // icon.
        magicAction = configuration.typing.customMagicAction ?: MagicAction.DefaultAction(configuration.typing.magicButtonIcon)
        maxPopColumns = configuration.typing.maxPopColumns
        // A custom action list wins, and otherwise configured icons are wrapped as default
        // actions. If both are null, the field is null and getMagicLabels uses the fixed lists.
        magicActions = configuration.typing.customMagicActions ?: configuration.typing.magicButtonActions?.map { magicButtonAction -> MagicAction.DefaultAction(magicButtonAction) }
        punctuationSymbols = configuration.typing.punctuationSymbols?.toTypedArray()
        swipeTriggerFactor = configuration.typing.swipeTriggerFactor
        suggestionGestures = configuration.features.suggestionGestures
        swipeLengthFactor = configuration.typing.swipeGesturesLength
        swipeLeftToDelete = configuration.typing.swipeLeftToDelete
        swipeRightToAddSpace = configuration.typing.swipeRightToAddSpace
        minimalMode = configuration.typing.isMinimal
        minimalGestures = configuration.typing.minimalGestures
        spaceBarTypingGesture = configuration.typing.spaceBarTypingGesture
        spaceBarLanguageGesture = configuration.typing.spaceBarLanguageGesture
        longPressDelay = configuration.typing.longPressDelay
        dragAndHoldToDelete = configuration.typing.dragAndHoldToDelete
        invertSwipeGestures = configuration.typing.invertSwipeGestures
        keitaiEnabled = configuration.typing.keitaiEnabled
        keitaiDelayMs = configuration.typing.keitaiDelayMs
        dragAndHoldDelay = configuration.typing.dragAndHoldDelay
        dragAndHoldLength = configuration.typing.dragAndHoldLength
        val installedLocales: Set<String> = languageManager.installedLocales
        // The languages come from the language manager's installed set, not from the
        // configuration.
        keyboardPanel?.setLanguages(configuration.currentLocale, installedLocales, configuration.language.orderMode)
        swipeTyping = configuration.typing.swipeTyping
        // Panel styling is applied only if a panel exists now; a panel attached later gets it on
        // the next call.
        keyboardPanel?.let { panel ->
            panel.autoCorrectEnabled = autoCorrect
            panel.animateTiles = configuration.style.animateTiles
            panel.spacebarLogo = configuration.style.spacebarLogo
            panel.fitSpacebarLogo = configuration.style.fitSpacebarLogo
            panel.setSwipeDuration(configuration.style.swipeDuration)
            panel.hoverStyle = configuration.style.hoverStyle
            panel.spacebarStyle = configuration.style.spacebarStyle
            panel.hoverTileSizeFactor = configuration.style.hoverTileSizeFactor
            panel.drawHomeRow = configuration.style.drawHomeRow
            panel.firstRowHints = configuration.style.firstRowHints
            panel.allRowsHints = configuration.style.allRowsHints
            // customButtons has already been updated above, so the panel sees the same list that
            // handleKeyTap uses.
            panel.customButtons = customButtons
            panel.refreshTextSizes()
        }
        val newOverlay: KeyboardOverlay? = configuration.features.keyboardOverlay
        // The overlay is swapped only when a container exists and the overlay changed. The old one
        // is detached before the new one attaches, and the container is hidden when there is none.
        // With no container, the old overlay stays in place.
        if (keyboardOverlayContainer != null && keyboardOverlay != newOverlay) {
            keyboardOverlay?.onDetached()
            keyboardOverlay = newOverlay
            keyboardOverlayContainer?.visibility = if (newOverlay == null) View.GONE else View.VISIBLE
            newOverlay?.onAttached(keyboardOverlayContainer!!)
        }
    }

    /**
     * Returning true marks every message as handled by this callback.
     */
    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            0 -> commitCharacterRotation()
        }
        return true
    }

    private fun tryStartSwipeType(event: GestureEvent): Boolean {
        // Swipe typing needs the setting on, swipe allowed, a swipe model for the current layout,
        // no saved keyboard, a start on a type 1 key and a keyboard outside nonSwipeKeyboardIds.
        // The finger must also have moved beyond the trigger distance, and a missing engine gives
        // false.
        val shouldStartSwipeType = swipeTyping && KeyboardHelper.getAllowSwipe() &&
                apiManager.wrapper.syremexApi?.let { syremexApi ->
                    syremexApi.swipeModelAvailable(syremexApi.currentKeyboardLayoutName) && savedKeyboardId == null && event.start.key?.buttonType == 1 &&
                            keyboardId !in nonSwipeKeyboardIds &&
                            sqrt(
                                (event.endX - event.startX).pow(2) + (event.current.point.y - event.start.point.y).pow(2)
                            ) > event.start.key!!.width * swipeTriggerFactor
                } ?: false
        if (shouldStartSwipeType) {
            swipeTypingActive = true
            // A synthetic ACTION_CANCEL tells the overlay to stop tracking the touch that swipe
            // typing has now taken over.
            keyboardOverlay?.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))

            // The start point goes first, so the engine's stream begins where the finger went
            // down.
            apiManager.wrapper.syremexApi?.onSwipeTypePoint(event.start.point.x, event.start.point.y)
            apiManager.wrapper.syremexApi?.onSwipeTypePoint(event.current.point.x, event.current.point.y)

            keyboardPanel?.swipeDrawer?.start(event.start.point, event.current.point)
            keyboardPanel?.releaseHoverKey()
        }

        // A shift-key MOVE that does not start swipe typing also cancels the overlay's touch when
        // minimal gestures are on.
        if (!shouldStartSwipeType && minimalGestures && shiftButtonTypes.contains(event.start.key?.buttonType)) {
            keyboardOverlay?.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        }
        return shouldStartSwipeType
    }

    companion object {
        /**
         * Six fixed labels used when no magic actions are configured. handleKeyTap indexes into
         * them by button type.
         */
        val micOffIconLabels: List<String> = listOf(Icon.EMOJI.text, Icon.MIC_OFF.text, Icon.SETTINGS.text, Icon.COMMA.text, Icon.AC_TOGGLE.text, Icon.GLOBE.text)
        val micOnIconLabels: List<String> = listOf(Icon.EMOJI.text, Icon.MIC_ON.text, Icon.SETTINGS.text, Icon.COMMA.text, Icon.AC_TOGGLE.text, Icon.GLOBE.text)
        /**
         * Lets switchKeyboard turn an engine ordinal back into an id and ignore ordinals with no
         * match.
         */
        val keyboardIdsByOrdinal: Map<Int, FLEnums.FLKeyboardID> = FLEnums.FLKeyboardID.values().associateBy { it.ordinal }

        /**
         * Side keys act on DOWN, and their UP does nothing.
         */
        val sideKeyButtonTypes: Array<Int> = arrayOf(22, 23, 2, 15, 12, 8)
        val spaceKeyButtonTypes: Array<Int> = arrayOf(22, 23, 2, 13, 3)
        val shiftButtonTypes: Array<Int> = arrayOf(2, 22, 23)

        /**
         * Swipe typing never starts on these keyboards.
         */
        val nonSwipeKeyboardIds: Set<FLEnums.FLKeyboardID> = setOf(
            FLEnums.FLKeyboardID.FLKeyboardID_NUMBERS, FLEnums.FLKeyboardID.FLKeyboardID_SYMBOLS,
            FLEnums.FLKeyboardID.FLKeyboardID_EMOJIS, FLEnums.FLKeyboardID.FLKeyboardID_NUMBER_PAD,
            FLEnums.FLKeyboardID.FLKeyboardID_NUMBER_PAD_SYMBOLS, FLEnums.FLKeyboardID.FLKeyboardID_TEMP
        )

        /**
         * These option objects are shared across calls. punctuationPopupOptions also has its
         * originIndex changed before each punctuation hold.
         */
        private val longPressKeyboardOptions = TempKeyboardOptions().apply { alternateButtons = true }
        private val holdPopupOptions = TempKeyboardOptions().apply {
            showOnSameRow = true
            hideTempKeyboardButtons = true
            verticalOffset = -0.5f
        }
        private val punctuationPopupOptions = TempKeyboardOptions().apply {
            showOnSameRow = true
            hideTempKeyboardButtons = true
            verticalOffset = -0.5f
        }
        /**
         * Button types 998 and 999 enter flick mode on DOWN and do not commit a pending rotation
         * there.
         */
        private fun isRotationKey(event: GestureEvent): Boolean =
            event.current.key?.buttonType == 999 ||
                    event.current.key?.buttonType == 998
    }
}
