/*
 * Implements the engine's listener callbacks by handing each one to the KeyboardBridge that it
 * wraps. Preference reads and writes, editor text and selection changes, and layout or language
 * switches go straight to the listener, its composer or its keyboard provider. Suggestions and
 * predictions are pushed to the suggestions panel or a PredictionsUpdater, and each is also
 * published on the listener's event bus. Dictionary changes, correction counts and data-capture
 * payloads are turned into typed events on the bus. The only state the bridge keeps is the
 * listener reference; panels, the composer and managers are looked up again on each callback.
 */
package app.input

import co.quavinia.syremex.core.bus.events.ActivityEvent
import co.quavinia.syremex.core.bus.events.DictionaryEvent
import co.quavinia.syremex.core.bus.events.EngineEvent
import co.quavinia.syremex.core.bus.events.EventBasedDataCaptureEvent
import co.quavinia.syremex.core.bus.events.PredictionEvent
import co.quavinia.syremex.core.common.RxUtils
import co.quavinia.syremex.core.datacapture.Delete
import co.quavinia.syremex.core.datacapture.KeyPlane
import co.quavinia.syremex.core.datacapture.KeyStroke
import co.quavinia.syremex.core.datacapture.SessionUpdate
import co.quavinia.syremex.core.datacapture.StressUpdate
import co.quavinia.syremex.core.datacapture.Swipe
import co.quavinia.syremex.core.datacapture.Word
import co.quavinia.syremex.core.engine.models.EngineEventsModel
import co.quavinia.syremex.core.keyboard.KeyboardBridge
import co.quavinia.syremex.core.keyboard.MagicAction
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.prediction.model.PredictionModelType
import co.quavinia.syremex.core.prediction.model.PredictionWordType

import com.syntellia.syremex.api.FLEditorState
import com.syntellia.syremex.api.FLEnums.FLDictionaryChangeEvent
import com.syntellia.syremex.api.SyremexListenerInterface
import com.syntellia.syremex.api.shared.DataCaptureEventPayload

import input.KeyPositions
import keyboard.topbar.editor.PredictionsUpdater
import suggestions.SuggestionsController

/**
 * Forwards each engine callback to the KeyboardBridge or to its event bus. Preference reads come
 * from listener.preferences, while writes go through listener methods.
 */
class SyremexListenerBridge(
    val listener: KeyboardBridge
) : SyremexListenerInterface(null, true) {

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        listener.preferences.getBoolean(key, defValue)

    override fun getInt(key: String, defValue: Int): Int =
        listener.preferences.getInt(key, defValue)

    override fun getFloat(key: String, defValue: Float): Float =
        listener.preferences.getFloat(key, defValue)

    override fun getLong(key: String, defValue: Long): Long =
        listener.preferences.getLong(key, defValue)

    override fun getString(key: String, defValue: String?): String? {
        return listener.preferences.getString(key, defValue)
    }

    override fun containsKey(key: String): Boolean =
        listener.preferences.contains(key)

    override fun putBoolean(key: String, value: Boolean) {
        listener.setBooleanPreference(key, value)
    }

    override fun putInt(key: String, value: Int) {
        listener.setIntPreference(key, value)
    }

    override fun putFloat(key: String, value: Float) {
        listener.setFloatPreference(key, value)
    }

    override fun putLong(key: String, value: Long) {
        listener.setLongPreference(key, value)
    }

    override fun putString(key: String, value: String) {
        listener.setStringPreference(key, value)
    }

    override fun removeKey(key: String) {
        listener.removePreference(key)
    }

    /**
     * Builds a new FLEditorState on each call, so the state returned to the engine is never shared
     * between requests.
     */
    override fun onRequestEditorState(): FLEditorState {
        val state = FLEditorState()
        // If getSurroundingText() returns null, the engine gets an FLEditorState with its default
        // text and selection.
        val (text, selStart, selEnd) = listener.getSurroundingText() ?: return state
        state.setText(text)
        state.setSelectionStart(selStart)
        state.setSelectionEnd(selEnd)

        return state
    }

    override fun onCommitText(text: String) {
        // The text goes to a StringCallback built from it, which is then invoked with
        // listener.composer; nothing is checked or changed on the way.
        StringCallback(text)(listener.composer)
    }

    override fun onChangeSelection(start: Int, end: Int) {
        IntPairCallback(start, end)(listener.composer)
    }

    override fun onBeginBatchEdit() {
        // Unlike the other editor callbacks, ResetAction is given the composer directly instead of
        // being built first and then invoked with it.
        ResetAction(listener.composer)
    }

    override fun onEndBatchEdit() {
        NoArgCallback(listener.composer)
    }

    override fun onDidBeginDataCollectionStream(streamId: Long): String {
        return ""
    }

    override fun onAddBytesToDataCollectionStream(streamId: Long, data: ByteArray?) {
    }

    override fun onEndDataCollectionStream(streamId: Long, success: Boolean, data: ByteArray?, message: String?) {
    }

    override fun onWillBeginDataCollectionStream(): Long = 0

    /**
     * When there is no panel, only publishLayoutChanged() runs. The new keys are built once and
     * shared by keyboardLayout and the panel, and invalidate comes last so the redraw sees the
     * cleared state.
     */
    override fun onUpdateKeyboardUI() {
        // Reading the lazy provider's value here can create the keyboard provider on its first
        // use.
        val keyboard = listener.keyboardProviderLazy.value
        val kManager = keyboard.keyboardManager
        val panel = kManager.keyboardPanel
        if (panel != null) {
            // The keys are fetched for the current keyboardId's ordinal, so they follow whichever
            // keyboard is active when the engine asks for a redraw.
            val keys = kManager.apiManager.getKeyboardButtons(kManager.keyboardId.ordinal)
            kManager.keyboardLayout = KeyPositions(keys)
            panel.setKeys(keys)
            // The cleared hover key, hold, swipe trail, animators, tile texts and active-key map
            // could otherwise refer to keys from the layout that was just replaced.
            panel.hoverKey = null
            panel.clearHold()
            panel.swipeDrawer.clear()
            // The logo is only reset when the panel has one, and its state becomes an empty array.
            panel.spacebarLogo?.let { it.state = intArrayOf() }
            panel.fadeInAnimators.clear()
            panel.fadeOutAnimators.clear()
            panel.tileTexts.clear()
            panel.activeKeysById.clear()
            panel.invalidate()
        }
        // Runs whether or not a panel exists, so layout listeners hear of the change even before a
        // panel is shown.
        kManager.publishLayoutChanged()
    }

    override fun onReceiveSuggestions(suggestions: Array<String>, index: Int, type: Int) {
        val apiBridge = listener.suggestionsManager
        val suggestionsPanel = apiBridge.suggestionsPanel

        // A clear request empties the panel, hides the icon, turns off equal-width cells and snaps
        // to index 0, but the prediction strategy and the bus below still receive the original
        // arguments.
        if (type == SuggestionsController.Companion.CLEAR_TYPE) {
            suggestionsPanel?.apply {
                this.suggestions = emptyArray()
                showDictionaryIcon = false
                equalWidthCells = false
                snapToIndex(0)
            }
        } else {
            suggestionsPanel?.apply {
                val isPunctuation = type == SuggestionsController.Companion.PUNCTUATION_TYPE
                // Only the first suggestion decides the icon; an empty array gives false. If the
                // engine API is null, the word type falls back to 0, so the result depends only on
                // whether 0 equals DAWG_WORD_TYPE.
                val suggestionIsWord = suggestions.firstOrNull()?.let { word ->
                    val syremexApi = apiBridge.apiManager.value.wrapper.api
                    val dictionaryWordType = syremexApi?.getDictionaryWordType(word) ?: 0
                    dictionaryWordType != SuggestionsController.Companion.DAWG_WORD_TYPE
                } ?: false

                this.suggestions = suggestions
                // Punctuation rows use equal-width cells, and onSelectedSuggestionChanged skips
                // its animation for such rows.
                equalWidthCells = isPunctuation
                // Punctuation suggestions never show the dictionary icon, even when the first
                // entry is a word.
                showDictionaryIcon = suggestionIsWord && !isPunctuation
                snapToIndex(index)
            }
        }

        val composer = listener.composerLazy.value
        with(composer) {
            // The prediction strategy is told only when a bridge exists and reports itself
            // initialized; otherwise the suggestions reach only the panel and the bus.
            predictionBridge?.let { bridge ->
                if (bridge.initialized) {
                    bridge.strategy.onSuggestionsChanged(suggestions.toList(), index, type)
                }
            }
        }

        // Published on every call, including clear requests and calls made while no panel is
        // attached.
        listener.eventBus.predictions.publish(
            PredictionEvent.Suggestions(suggestions.asList(), index, type)
        )
    }

    override fun onReceiveSuggestions2D(suggestions: Array<Array<String>>?) {
        // No-op.
    }

    override fun onReceiveEmojiSuggestions(runningSuggestions: Array<out String>?) {
        // No-op.
    }

    override fun onSelectedSuggestionChanged(index: Int) {
        listener.suggestionsManager.suggestionsPanel?.apply {
            // The check must read selectedIndex before it is overwritten below. The animation
            // fires only when the index actually changes and the cells are not of equal width.
            if (!equalWidthCells && selectedIndex != index) {
                // The animation is passed 0L as its second argument.
                animateToIndex(index, 0L)
            }
            selectedIndex = index
            // After any selection change the panel is made fully opaque and a redraw is posted,
            // whether or not it animated.
            applyAlpha(1f)
            postInvalidate()
        }
    }

    override fun onSpeak(text: String?, queueAll: Boolean) {
        // A null text is dropped entirely, so it neither starts speech nor joins the queue.
        if (text != null) {
            with(listener.ttsManager) {
                if (speaking) {
                    // Without queueAll, a queue already longer than maxPendingWords loses its oldest
                    // entry before the new one is added. For example, with maxPendingWords 1 and two
                    // queued texts, one is polled and the size stays 2.
                    if (!queueAll && queue.size > maxPendingWords) {
                        queue.poll()
                    }
                    queue.add(text)
                } else {
                    // When nothing is speaking, the text is spoken at once and the queue is left
                    // untouched, whatever queueAll is.
                    speak(text)
                }
            }
        }
    }

    override fun onDataCaptureEventOccurred(eventType: Int, payload: DataCaptureEventPayload) {
        // Each event type from 0 to 6 reads its own field of the payload, wraps it in the matching
        // capture model and publishes it on the eventBasedDataCapture channel. Any other type is
        // ignored and nothing is published.
        when (eventType) {
            0 -> {
                val stroke = KeyStroke(payload.keyStrokeEventData)
                listener.eventBus.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.KeyStrokeCaptureEvent(stroke)
                )
            }
            1 -> {
                val delete = Delete(payload.deleteEventData)
                listener.eventBus.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.DeleteCaptureEvent(delete)
                )
            }
            2 -> {
                val keyPlane = KeyPlane(payload.keyPlaneEventData)
                listener.eventBus.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.KeyPlaneCaptureEvent(keyPlane)
                )
            }
            3 -> {
                val word = Word(payload.wordEventData)
                listener.eventBus.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.WordCaptureEvent(word)
                )
            }
            4 -> {
                val swipe = Swipe(payload.swipeEventData)
                listener.eventBus.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.SwipeCaptureEvent(swipe)
                )
            }
            5 -> {
                val sessionUpdate = SessionUpdate(payload.sessionUpdateEventData)
                listener.eventBus.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.SessionUpdateCaptureEvent(sessionUpdate)
                )
            }
            6 -> {
                val stressUpdate = StressUpdate(payload.stressUpdateEventData)
                listener.eventBus.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.StressUpdateCaptureEvent(stressUpdate)
                )
            }
        }
    }

    override fun onSetInputtingText(txt: String?, newCursorPosition: Int) {
        txt?.let {
            // A null text is skipped, so newCursorPosition is not forwarded either.
            // onSetConvertingText and onSetComposingText follow the same rule.
            CommitTextAction(txt, newCursorPosition)(listener.composer)
        }
    }

    override fun onSetConvertingText(txt: String?, newCursorPosition: Int) {
        txt?.let {
            TextCommitAction(txt, newCursorPosition)(listener.composer)
        }
    }

    override fun onSetComposingText(text: String?, newCursorPosition: Int) {
        text?.let { txt ->
            StringIntCallback(txt, newCursorPosition)(listener.composer)
        }
    }

    override fun onSetComposingRegion(start: Int, end: Int) {
        val monitorEvents = listener.monitorManager
        // Only a non-empty forward region is recorded, and only while composing is monitored.
        // Empty or reversed regions are still forwarded below.
        if (monitorEvents.composing && start < end) {
            monitorEvents.composingRange = start to end
        }

        // The composer receives the region even when the monitor did not record it, for example
        // when start equals end.
        IntPairSender(start, end)(listener.composer)
    }

    override fun onBeginPreferenceEdit() {
        // No-op.
    }

    override fun onEndPreferenceEdit() {
        // No-op.
    }

    override fun onReceiveCurrentWordPredictions(
        words: Array<out String>?,
        wordTypeIds: IntArray?
    ) {
        // If either array is null, nothing is shown or published, not even an empty list.
        if (wordTypeIds == null || words == null) {
            return
        }
        // Words without a reported type fall back to the default word type.
        val typeIds = IntArray(words.size) { defaultWordType.engineId }
        // Copies only as many type ids as both arrays share. With three words and two ids, the
        // third word keeps the default SUGGESTION id; extra ids beyond the word count are ignored.
        wordTypeIds.copyInto(typeIds, 0, 0, minOf(words.size, wordTypeIds.size))
        val scored = words.zip(typeIds.toList())
        val keyboard = listener.messageHandlerLazy.value
        val types = keyboard.getCapabilityConfiguration().predictions.predictionTypes
        val showEnteredText = keyboard.getCapabilityConfiguration().predictions.showEnteredText
        // Emoji predictions need both the showEmojiSuggestions flag and EMOJI among the enabled
        // prediction types.
        val showEmojis = keyboard.getCapabilityConfiguration().predictions.showEmojiSuggestions &&
                types.contains(PredictionModelType.EMOJI)

        val composer = listener.composerLazy.value
        with(composer) {
            val predictions = scored.map {
                val (word, score) = it
                // An entry counts as an emoji only when its type id equals the EMOJI id; every
                // other id goes through PredictionWordType.findById.
                if (score == PredictionWordType.EMOJI.engineId) {
                    PredictionModel.Emoji(word)
                } else {
                    PredictionModel.Word(word, PredictionWordType.findById(score))
                }
            }

            val filtered = predictions.filter {
                when (it) {
                    is PredictionModel.Word -> when {
                        // Words are dropped if word predictions are disabled or their type is
                        // UNKNOWN. Entered-text words, with or without auto-correction, are kept
                        // only when showEnteredText is set, and all other word types pass.
                        !types.contains(PredictionModelType.WORD) -> false
                        it.type == PredictionWordType.UNKNOWN -> false
                        it.type == PredictionWordType.ENTERED_TEXT -> showEnteredText
                        it.type == PredictionWordType.ENTERED_TEXT_AUTO_CORRECTION -> showEnteredText
                        else -> true
                    }
                    is PredictionModel.Emoji -> showEmojis
                    else -> false
                }
            }

            // The filtered list goes to the PredictionsUpdater, while the bus event on the next
            // line carries every word with its type id, including entries that the filter removed.
            RxUtils.rxDoInMain(PredictionsUpdater(this, filtered))
            listener.eventBus.predictions.publish(PredictionEvent.CurrentWordPredictions(scored))
        }
    }

    override fun onReceiveHighlightsSuggestions(
        typedWord: String?,
        strPrediction: String?
    ) {
        if (strPrediction != null) {
            val keyboard = listener.messageHandlerLazy.value
            val types = keyboard.getCapabilityConfiguration().predictions.predictionTypes
            // Gson throws on a malformed string, in which case neither the updater nor the bus
            // event is reached.
            val nextServiceObject = listener.gson.fromJson(strPrediction, EngineEventsModel::class.java)
            val showEmojiSuggestions = keyboard.getCapabilityConfiguration()
                .features.emojiPrediction

            val composer = listener.composerLazy.value
            with(composer) {
                val predictions = mutableListOf<PredictionModel>()

                // Predictions are added in a fixed order: next words, emojis, then the media,
                // travel and local-business services. That order is the order handed to the
                // updater.
                if (types.contains(PredictionModelType.WORD)) {
                    nextServiceObject.nextWordList
                        ?.nextWordList
                        ?.forEach { predictions.add(PredictionModel.Word(it)) }
                }

                if (types.contains(PredictionModelType.EMOJI) && showEmojiSuggestions) {
                    nextServiceObject.emojisList
                        ?.emojis
                        ?.forEach { predictions.add(PredictionModel.Emoji(it)) }
                }

                if (types.contains(PredictionModelType.MEDIA)) {
                    // A service entry is added only when both the service object and
                    // nextServiceInfo are present. It takes its display text and trigger data from
                    // the info and its term from the service.
                    nextServiceObject.nextServiceInfo?.nextService?.media?.also { media ->
                        nextServiceObject.nextServiceInfo?.let { info ->
                            predictions.add(
                                PredictionModel.Service(
                                    PredictionModelType.MEDIA,
                                    info.displayText,
                                    info.triggerData,
                                    media.term
                                )
                            )
                        }
                    }
                }

                if (types.contains(PredictionModelType.SKYSCANNER)) {
                    nextServiceObject.nextServiceInfo?.nextService?.skyscanner?.also { skyscanner ->
                        nextServiceObject.nextServiceInfo?.let { info ->
                            predictions.add(
                                PredictionModel.Service(
                                    PredictionModelType.SKYSCANNER,
                                    info.displayText,
                                    info.triggerData,
                                    skyscanner.term
                                )
                            )
                        }
                    }
                }

                if (types.contains(PredictionModelType.YELP)) {
                    nextServiceObject.nextServiceInfo?.nextService?.yelp?.also { yelp ->
                        nextServiceObject.nextServiceInfo?.let { info ->
                            predictions.add(
                                PredictionModel.Service(
                                    PredictionModelType.YELP,
                                    info.displayText,
                                    info.triggerData,
                                    yelp.term
                                )
                            )
                        }
                    }
                }

                // This runs even when no enabled type added anything, so the updater can receive
                // an empty list.
                RxUtils.rxDoInMain(PredictionsUpdater(this, predictions))
            }
        }
        // Published even when strPrediction is null, carrying both raw strings unchanged.
        listener.eventBus.predictions.publish(
            PredictionEvent.HighlightSuggestions(typedWord, strPrediction)
        )
    }

    override fun onMessageReceived(message: Int, data: String?) {
        listener.onMessageReceived(message, data)
    }

    override fun onReportCorrectionCounts(
        text: String?,
        insertionSubstitutions: Int,
        exsertionSubstitutions: Int,
        insertions: Int,
        exsertions: Int,
        swaps: Int,
        partialSpaceInsertions: Int,
        partialSpaceExsertions: Int
    ) {
        val keyboard = listener.messageHandlerLazy
        val reportAnalytics = keyboard.value.getCapabilityConfiguration().privacy.reportAnalytics
        // True when at least one count is positive; zero or negative counts alone do not produce
        // an event.
        val correctionCount = insertionSubstitutions > 0 ||
                exsertionSubstitutions > 0 || insertions > 0 || exsertions > 0 || swaps > 0 ||
                partialSpaceInsertions > 0 || partialSpaceExsertions > 0

        // Both the privacy setting and a real correction are needed before the analytics event is
        // published.
        if (reportAnalytics && correctionCount) {
            listener.eventBus.engine.publish(
                EngineEvent.ReportAnalytics(
                    text, insertionSubstitutions, exsertionSubstitutions, insertions, exsertions,
                    swaps, partialSpaceInsertions, partialSpaceExsertions
                )
            )
        }
    }

    override fun onReportNoiseEstimation(text: String?, firstValue: Double, secondValue: Double) {
        // No-op.
    }

    override fun onChangeKeyboardLayout(layoutId: Int) {
        val keyboard = listener.keyboardProviderLazy.value
        val keyboardManager = keyboard.keyboardManager

        // The engine's layoutId is passed as it stands, with no check that the keyboard manager
        // knows it.
        keyboardManager.switchKeyboard(layoutId)
    }

    override fun onChangeButtonType(oldType: Int, newType: Int) {
        // Equal types return early, which skips a needless redraw.
        if (oldType == newType) return
        val keyboard = listener.keyboardProviderLazy.value
        // Without a keyboard panel there are no keys to retype, so the change is dropped.
        val panel = keyboard.keyboardManager.keyboardPanel ?: return
        // Every key whose buttonType matches oldType is rewritten in place, and the single
        // invalidate below redraws them all together.
        panel.keys
            .filter { it.buttonType == oldType }
            .forEach { it.buttonType = newType }

        panel.invalidate()
    }

    override fun onLanguageButtonPress(forward: Boolean) {
        val keyboard = listener.keyboardProviderLazy.value

        if (forward) {
            // A forward press moves to the next language, and any other press moves to the
            // previous one.
            keyboard.languageManager.switchToNextLanguage()
        } else {
            keyboard.languageManager.switchToPreviousLanguage()
        }
    }

    override fun onDictionaryModified(eventId: Int, str: String?) {
        // Null text or an event id missing from DICTIONARY_EVENT_MAP is ignored.
        if (str == null) return
        val event = KeyboardBridge.DICTIONARY_EVENT_MAP[eventId] ?: return
        when (event) {
            // Only these three events reach the dictionary bus, each carrying the word text.
            FLDictionaryChangeEvent.WORD_ADDED ->
                listener.eventBus.dictionary.publish(DictionaryEvent.AddUserWord(str))
            FLDictionaryChangeEvent.WORD_REMOVED ->
                listener.eventBus.dictionary.publish(DictionaryEvent.RemoveUserWord(str))
            FLDictionaryChangeEvent.AUTOCORRECT_LEARNED_WORD ->
                listener.eventBus.dictionary.publish(DictionaryEvent.AutoLearnedWord(str))
            else -> { /* No-op. */ }
        }
    }

    override fun onButtonPressed(buttonType: Int, keyboardId: Int): Boolean {
        // Only a Boolean result counts. Branches that leave result null or store something else
        // make the method return false, so button 7 returns false while button 27, doing the same
        // toggle, returns true.
        var result: Any? = null

        when (buttonType) {
            // Returns whatever submitTemporaryInput yields, which becomes true only if that value
            // is a Boolean true.
            3 -> result = listener.keyboardProviderLazy.value.keyboardAppManager.submitTemporaryInput()
            // Magic action: use the label at the given index, else the action's icon label.
            13 -> {
                val keyboard = listener.keyboardProviderLazy.value
                val kManager = keyboard.keyboardManager
                // getOrElse falls back to the action's icon label when keyboardId is outside the
                // magic label list; for example, index 5 with three labels uses the icon label.
                val text = kManager.getMagicLabels().getOrElse(keyboardId) {
                    when (val action = kManager.magicAction) {
                        is MagicAction.DefaultAction -> action.iconLabel
                        is MagicAction.CustomAction -> action.iconLabel
                    }
                }

                // The resolved text is passed on with true and a null third argument; its result
                // is handled like the other branches.
                result = keyboard.handleMagicAction(text, true, null)
            }
            6 -> result = listener.keyboardProviderLazy.value.deleteCharacter()

            7 -> {
                listener.keyboardProviderLazy.value.keyboardManager.toggleEmojiPanel()
            }
            27 -> {
                listener.keyboardProviderLazy.value.keyboardManager.toggleEmojiPanel()
                result = true
            }
            // Starting speech, switching language and the spacebar branch below leave result null,
            // so the engine is told false.
            19 -> listener.keyboardProviderLazy.value.startSpeech()

            24 -> listener.keyboardProviderLazy.value.languageManager.switchToPreviousLanguage()
            25 -> listener.keyboardProviderLazy.value.languageManager.switchToNextLanguage()

            // Types 997 and 5 share this branch, which only publishes a spacebar activity event on
            // the keyboard provider's bus.
            997,
            5 -> {
                listener.keyboardProviderLazy.value.eventBus.activity.publish(
                    ActivityEvent.KeyboardAction(
                        ActivityEvent.KeyboardAction.ActionType.SPACEBAR
                    )
                )
            }
        }

        return result as? Boolean ?: false
    }

    companion object {
        @JvmField
        val defaultWordType: PredictionWordType = PredictionWordType.SUGGESTION
    }
}
