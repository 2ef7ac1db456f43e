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
import co.quavinia.syremex.core.keyboard.KeyboardPanel
import co.quavinia.syremex.core.keyboard.MagicAction
import co.quavinia.syremex.core.keyboard.c_2
import co.quavinia.syremex.core.prediction.model.PredictionModel
import co.quavinia.syremex.core.prediction.model.PredictionModelType
import co.quavinia.syremex.core.prediction.model.PredictionWordType

import com.syntellia.syremex.api.FLEditorState
import com.syntellia.syremex.api.FLEnums.FLDictionaryChangeEvent
import com.syntellia.syremex.api.SyremexListenerInterface
import com.syntellia.syremex.api.shared.DataCaptureEventPayload

import keyboard.topbar.editor.PredictionsUpdater
import suggestions.SuggestionsController

/**
 * Forwards each engine callback to c_2 or to the event bus on listener.b. Preference reads come
 * from listener.k.value, while writes go through listener methods.
 */
class SyremexListenerBridge(
    val listener: c_2
) : SyremexListenerInterface(null, true) {

    override fun getBoolean(key: String?, defValue: Boolean): Boolean =
        listener.k.value.getBoolean(key, defValue)

    override fun getInt(key: String?, defValue: Int): Int =
        listener.k.value.getInt(key, defValue)

    override fun getFloat(key: String?, defValue: Float): Float =
        listener.k.value.getFloat(key, defValue)

    override fun getLong(key: String?, defValue: Long): Long =
        listener.k.value.getLong(key, defValue)

    override fun getString(key: String?, defValue: String): String? {
        return listener.k.value.getString(key, defValue)
    }

    override fun containsKey(key: String?): Boolean =
        listener.k.value.contains(key)

    override fun putBoolean(key: String?, value: Boolean) {
        listener.h(key, value)
    }

    override fun putInt(key: String?, value: Int) {
        listener.e(key, value)
    }

    override fun putFloat(key: String?, value: Float) {
        listener.d(key, value)
    }

    override fun putLong(key: String?, value: Long) {
        listener.f(key, value)
    }

    override fun putString(key: String?, value: String?) {
        listener.g(key, value)
    }

    override fun removeKey(key: String?) {
        listener.c(key)
    }

    override fun onRequestEditorState(): FLEditorState {
        val state = FLEditorState()
        // If listener.a() returns null, the engine gets an FLEditorState with its default text and
        // selection.
        val (text, selStart, selEnd) = listener.a() ?: return state
        state.setText(text)
        state.setSelectionStart(selStart)
        state.setSelectionEnd(selEnd)

        return state
    }

    override fun onCommitText(text: String?) {
        listener.i(StringCallback(text))
    }

    override fun onChangeSelection(start: Int, end: Int) {
        listener.i(IntPairCallback(start, end))
    }

    override fun onBeginBatchEdit() {
        listener.i(ResetAction)
    }

    override fun onEndBatchEdit() {
        listener.i(NoArgCallback)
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
     * When there is no panel, only kManager.G() runs. The new keys are built once and shared by S
     * and panel.q, and invalidate comes last so the redraw sees the cleared state.
     */
    override fun onUpdateKeyboardUI() {
        val keyboard = listener.m.value
        val kManager = keyboard.c
        val panel = kManager.r
        if (panel != null) {
            val keys = kManager.a.b(kManager.p.ordinal)
            kManager.S = KeyboardLayout(keys)
            panel.q(keys)
            panel.a = null
            panel.J = null
            panel.C.a()
            panel.d?.let { it.state = KeyboardPanel.f1 }
            panel.P0.clear()
            panel.Q0.clear()
            panel.R0.clear()
            panel.O0.clear()
            panel.invalidate()
        }
        kManager.G()
    }

    override fun onReceiveSuggestions(suggestions: Array<String>, index: Int, type: Int) {
        val apiBridge = listener.f
        val suggestionsPanel = apiBridge.suggestionsPanel

        // A clear resets the panel to an empty array and index 0, but the bridge callback and the
        // bus below still receive the suggestions array as given.
        if (type == SuggestionsController.Companion.CLEAR_TYPE) {
            suggestionsPanel?.apply {
                this.a = emptyArray()
                d = false
                c = false
                c(0)
            }
        } else {
            suggestionsPanel?.apply {
                val isPunctuation = type == SuggestionsController.Companion.PUNCTUATION_TYPE
                // This is true only when the first suggestion's dictionary type is not
                // DAWG_WORD_TYPE. An empty array gives false, and a null api counts as type 0.
                val suggestionIsWord = suggestions.firstOrNull()?.let { word ->
                    val syremexApi = apiBridge.apiManager.value.wrapper.api
                    val dictionaryWordType = syremexApi?.getDictionaryWordType(word) ?: 0
                    dictionaryWordType != SuggestionsController.Companion.DAWG_WORD_TYPE
                } ?: false

                this.a = suggestions
                c = isPunctuation
                // Punctuation suggestions never set d, even when the first entry is a word.
                d = suggestionIsWord && !isPunctuation
                c(index)
            }
        }

        val composer = listener.n.value
        with(composer) {
            s?.let { bridge ->
                if (bridge.enabled) {
                    // toList hands the callback its own copy, while the bus event below uses
                    // asList, a view over the same array stored in the panel.
                    bridge.callback.onSuggestionsChanged(suggestions.toList(), index, type)
                }
            }
        }

        listener.b.predictions.publish(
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
        listener.f.suggestionsPanel?.apply {
            // The check must read b before it is overwritten below. d(index, 0L) fires only when
            // the index actually changes and c is false.
            if (!c && b != index) {
                d(index, 0L)
            }
            b = index
            b(1f)
            postInvalidate()
        }
    }

    override fun onSpeak(text: String?, queueAll: Boolean) {
        // Null text is ignored.
        if (text != null) {
            with(listener.c) {
                if (speaking) {
                    // Without queueAll, a queue already longer than state loses its oldest entry
                    // before the new one is added. For example, with state 1 and two queued texts,
                    // one is polled and the size stays 2.
                    if (!queueAll && queue.size > state) {
                        queue.poll()
                    }
                    queue.add(text)
                } else {
                    speak(text)
                }
            }
        }
    }

    override fun onDataCaptureEventOccurred(eventType: Int, payload: DataCaptureEventPayload) {
        when (eventType) {
            0 -> {
                val stroke = KeyStroke(payload.keyStrokeEventData)
                listener.b.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.KeyStrokeCaptureEvent(stroke)
                )
            }
            1 -> {
                val delete = Delete(payload.deleteEventData)
                listener.b.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.DeleteCaptureEvent(delete)
                )
            }
            2 -> {
                val keyPlane = KeyPlane(payload.keyPlaneEventData)
                listener.b.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.KeyPlaneCaptureEvent(keyPlane)
                )
            }
            3 -> {
                val word = Word(payload.wordEventData)
                listener.b.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.WordCaptureEvent(word)
                )
            }
            4 -> {
                val swipe = Swipe(payload.swipeEventData)
                listener.b.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.SwipeCaptureEvent(swipe)
                )
            }
            5 -> {
                val sessionUpdate = SessionUpdate(payload.sessionUpdateEventData)
                listener.b.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.SessionUpdateCaptureEvent(sessionUpdate)
                )
            }
            6 -> {
                val stressUpdate = StressUpdate(payload.stressUpdateEventData)
                listener.b.eventBasedDataCapture.publish(
                    EventBasedDataCaptureEvent.StressUpdateCaptureEvent(stressUpdate)
                )
            }
        }
    }

    override fun onSetInputtingText(txt: String?, newCursorPosition: Int) {
        txt?.let {
            listener.i(CommitTextAction(txt, newCursorPosition))
        }
    }

    override fun onSetConvertingText(txt: String?, newCursorPosition: Int) {
        txt?.let {
            listener.i(TextCommitAction(txt, newCursorPosition))
        }
    }

    override fun onSetComposingText(text: String?, newCursorPosition: Int) {
        text?.let { txt ->
            listener.i(StringIntCallback(txt, newCursorPosition))
        }
    }

    override fun onSetComposingRegion(start: Int, end: Int) {
        val monitorEvents = listener.i
        // Only a non-empty forward region is recorded, and only when b is set. Empty or reversed
        // regions are still forwarded below.
        if (monitorEvents.b && start < end) {
            monitorEvents.i = start to end
        }

        listener.i(IntPairSender(start, end))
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
        // If either array is null, the bar is not updated and no event is published.
        if (wordTypeIds == null || words == null) {
            return
        }
        // Words without a reported type fall back to the default word type.
        val typeIds = IntArray(words.size) { defaultWordType.engineId }
        // Only the overlapping prefix is copied. With 3 words and 2 type ids, the third word keeps
        // defaultWordType; extra type ids beyond the word count are dropped.
        wordTypeIds.copyInto(typeIds, 0, 0, minOf(words.size, wordTypeIds.size))
        val scored = words.zip(typeIds.toList())
        val keyboard = listener.l.value
        val types = keyboard.b().predictions.predictionTypes
        val showEnteredText = keyboard.b().predictions.showEnteredText
        val showEmojis = keyboard.b().predictions.showEmojiSuggestions &&
                types.contains(PredictionModelType.EMOJI)

        val composer = listener.n.value
        with(composer) {
            val predictions = scored.map {
                val (word, score) = it
                // The second pair element is a word type id, not a score. Matching the emoji id
                // makes the entry an emoji.
                if (score == PredictionWordType.EMOJI.engineId) {
                    PredictionModel.Emoji(word)
                } else {
                    PredictionModel.Word(word, PredictionWordType.findById(score))
                }
            }

            // Words are dropped when WORD is not an enabled type or their type is UNKNOWN. Entered
            // text and its auto-correction show only with showEnteredText, and emojis need both
            // the setting and the EMOJI type.
            val filtered = predictions.filter {
                when (it) {
                    is PredictionModel.Word -> when {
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

            RxUtils.rxDoInMain(PredictionsUpdater(this, filtered))
            // The bus receives the unfiltered pairs, so subscribers also see entries hidden from
            // the bar.
            listener.b.predictions.publish(PredictionEvent.CurrentWordPredictions(scored))
        }
    }

    override fun onReceiveHighlightsSuggestions(
        typedWord: String?,
        strPrediction: String?
    ) {
        // A null prediction string skips the bar update, but the HighlightSuggestions event below
        // is still published.
        if (strPrediction != null) {
            val keyboard = listener.l.value
            val types = keyboard.b().predictions.predictionTypes
            val nextServiceObject = listener.g.k(strPrediction, EngineEventsModel::class.java)
            val showEmojiSuggestions = keyboard.b()
                .features.emojiPrediction

            val composer = listener.n.value
            with(composer) {
                // Entries are appended in a fixed order: words, emojis, then media, skyscanner and
                // yelp services.
                val predictions = mutableListOf<PredictionModel>()

                if (types.contains(PredictionModelType.WORD)) {
                    nextServiceObject.nextWordList
                        ?.nextWordList
                        ?.forEach { predictions.add(PredictionModel.Word(it)) }
                }

                // Emojis here are gated on features.emojiPrediction, not on the
                // showEmojiSuggestions setting used for current word predictions.
                if (types.contains(PredictionModelType.EMOJI) && showEmojiSuggestions) {
                    nextServiceObject.emojisList
                        ?.emojis
                        ?.forEach { predictions.add(PredictionModel.Emoji(it)) }
                }

                if (types.contains(PredictionModelType.MEDIA)) {
                    // A service entry is added only when both its nextService branch and
                    // nextServiceInfo are present.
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

                RxUtils.rxDoInMain(PredictionsUpdater(this, predictions))
            }
        }
        listener.b.predictions.publish(
            PredictionEvent.HighlightSuggestions(typedWord, strPrediction)
        )
    }

    override fun onMessageReceived(message: Int, data: String?) {
        listener.b(message, data)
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
        val keyboard = listener.l
        val reportAnalytics = keyboard.value.b().privacy.reportAnalytics
        // All counts are zero or negative, so no correction happened and nothing is reported.
        val correctionCount = insertionSubstitutions > 0 ||
                exsertionSubstitutions > 0 || insertions > 0 || exsertions > 0 || swaps > 0 ||
                partialSpaceInsertions > 0 || partialSpaceExsertions > 0

        // Both the privacy setting and at least one positive count are needed before an analytics
        // event is published.
        if (reportAnalytics && correctionCount) {
            listener.b.engine.publish(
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
        val keyboard = listener.m.value
        val keyboardManager = keyboard.c

        keyboardManager.s(layoutId)
    }

    override fun onChangeButtonType(oldType: Int, newType: Int) {
        // Equal types would leave every button unchanged, so the scan and redraw are skipped.
        // Without a panel there is nothing to update.
        if (oldType == newType) return
        val keyboard = listener.m.value
        val panel = keyboard.c.r ?: return
        panel.D
            .filter { it.buttonType == oldType }
            .forEach { it.buttonType = newType }

        panel.invalidate()
    }

    override fun onLanguageButtonPress(forward: Boolean) {
        val keyboard = listener.m.value

        if (forward) {
            keyboard.g.h()
        } else {
            keyboard.g.c()
        }
    }

    override fun onDictionaryModified(eventId: Int, str: String?) {
        // Null text or an event id missing from c_2.p is ignored.
        if (str == null) return
        val event = c_2.p[eventId] ?: return
        when (event) {
            FLDictionaryChangeEvent.WORD_ADDED ->
                listener.b.dictionary.publish(DictionaryEvent.AddUserWord(str))
            FLDictionaryChangeEvent.WORD_REMOVED ->
                listener.b.dictionary.publish(DictionaryEvent.RemoveUserWord(str))
            FLDictionaryChangeEvent.AUTOCORRECT_LEARNED_WORD ->
                listener.b.dictionary.publish(DictionaryEvent.AutoLearnedWord(str))
            else -> { /* No-op. */ }
        }
    }

    override fun onButtonPressed(buttonType: Int, keyboardId: Int): Boolean {
        // Only a Boolean result reaches the engine. Null or any other value, including unhandled
        // button types, returns false.
        var result: Any? = null

        when (buttonType) {
            3 -> result = listener.m.value.l.j()
            // Magic action: use the label at the given index, else the action's icon label.
            13 -> {
                val keyboard = listener.m.value
                val kManager = keyboard.c
                // A keyboardId outside the label list falls back to the current action's icon
                // label.
                val text = kManager.C().getOrElse(keyboardId) {
                    when (val action = kManager.A) {
                        is MagicAction.DefaultAction -> action.iconLabel
                        is MagicAction.CustomAction -> action.iconLabel
                    }
                }

                result = keyboard.j(text, true, null)
            }
            6 -> result = listener.m.value.m()

            // Same call as 27, but the engine is told the press was not handled.
            7 -> {
                listener.m.value.c.H()
            }
            // Same call as 7, but the press is reported as handled.
            27 -> {
                listener.m.value.c.H()
                result = true
            }
            19 -> listener.m.value.o()

            24 -> listener.m.value.g.c()
            25 -> listener.m.value.g.h()

            // Both codes publish a spacebar action and report the press as not handled.
            997,
            5 -> {
                listener.m.value.k.activity.publish(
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
