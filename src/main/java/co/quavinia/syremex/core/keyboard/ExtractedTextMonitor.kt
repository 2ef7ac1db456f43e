package co.quavinia.syremex.core.keyboard

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import co.quavinia.syremex.core.bus.EventBus
import co.quavinia.syremex.core.bus.events.MonitorEvent

/**
 * Keeps a copy of the editor text from extracted text updates and publishes monitor events when it changes.
 */
class ExtractedTextMonitor(val eventBus: EventBus) {

    var composing = false
    var extractionEnabled = false
    var aggregateMode = false
    var extractedMode = false
    var lastText: CharSequence? = null
    var lastComposingText: String? = null
    var composingRange: Pair<Number, Number>? = null
    var extractionPending = false
    var inputConnection: InputConnection? = null
    var restricted = false

    var editorText: StringBuilder = StringBuilder()

    /**
     * Runs on the main looper. Message 0 is the delayed extraction request.
     */
    val handler = Handler(Looper.getMainLooper(), ::handleMessage)

    /**
     * Schedules an extraction request (throttled on every 100ms, starting with the first call).
     */
    fun scheduleExtraction() {
        // While a request is pending, later calls are ignored, so at most one extraction is queued
        // per 100 ms.
        if (extractionEnabled && !extractionPending) {
            extractionPending = true
            handler.sendEmptyMessageDelayed(0, 100)
        }
    }

    fun handleExtractedText(text: ExtractedText) {
        // Text containing the arrow character is cut back to the selection end, which drops
        // everything after it.
        text.text =
            if (text.text.contains("➞")) text.text.subSequence(0, text.selectionEnd).toString() else text.text
        if (extractionEnabled || composing) {
            // If a replace throws because a range falls outside the buffer, editorText is left
            // unchanged.
            runCatching {
                // A full update replaces from startOffset to the end of the buffer. A partial
                // update replaces only its range, so "hello" with range 1..3 and text "EY" becomes
                // "hEYlo". An out-of-range start falls back to 0.
                val start =
                    if (text.partialStartOffset == -1 || text.partialEndOffset == -1) {
                        if (editorText.length > text.startOffset) text.startOffset else 0
                    } else {
                        if (editorText.length > text.partialStartOffset) text.partialStartOffset else 0
                    }
                val end =
                    if (text.partialStartOffset == -1 || text.partialEndOffset == -1) {
                        editorText.length
                    } else {
                        if (editorText.length > text.partialEndOffset) text.partialEndOffset else editorText.length
                    }
                editorText.replace(start, end, text.text.toString())
            }
            if (composing && composingRange != null) {
                // The composing range is clamped to the buffer length before substring.
                val compStart = composingRange!!.first.toInt().coerceAtMost(editorText.length)
                val compEnd = composingRange!!.second.toInt().coerceAtMost(editorText.length)
                val compText = editorText.substring(compStart, compEnd)
                // The event is published only when the composing text actually changes.
                if (lastComposingText != compText) {
                    lastComposingText = compText
                    eventBus.monitor.publish(
                        MonitorEvent.ComposingExtraction(compText, compStart, compEnd)
                    )
                }
            }
            when {
                // Aggregate mode publishes the whole buffer at offset 0, and only when it differs
                // from the last text sent.
                aggregateMode -> {
                    editorText.toString().let {
                        if (lastText.toString() != it) {
                            lastText = it
                            eventBus.monitor.publish(MonitorEvent.TextExtraction(it, 0))
                        }
                    }
                }
                extractedMode -> {
                    // A full update with new text publishes a TextExtraction. Partial updates
                    // always publish a PartialExtraction, and an unchanged full update publishes
                    // nothing.
                    val swap =
                        !(text.partialStartOffset != -1 && text.partialEndOffset != -1) &&
                            lastText != text.text.toString()
                    if (swap) lastText = text.text
                    val event =
                        when {
                            swap -> {
                                MonitorEvent.TextExtraction(text.text, text.startOffset)
                            }
                            text.partialStartOffset != -1 && text.partialEndOffset != -1 -> {
                                MonitorEvent.PartialExtraction(
                                    text.text,
                                    text.startOffset,
                                    text.partialStartOffset,
                                    text.partialEndOffset
                                )
                            }
                            else -> null
                        }
                    event?.let(eventBus.monitor::publish)
                }
            }
        }
    }

    fun configure(connection: InputConnection?, configuration: KeyboardConfiguration, isRestricted: Boolean) {
        composing = configuration.monitor.composing
        configuration.monitor.extractionMode.let {
            extractionEnabled = it != KeyboardConfiguration.ExtractionMode.DISABLED
            aggregateMode = it == KeyboardConfiguration.ExtractionMode.AGGREGATE
            extractedMode = it == KeyboardConfiguration.ExtractionMode.EXTRACTED
        }
        // Any queued extraction is cancelled so it cannot run against the new configuration.
        if (extractionPending) {
            extractionPending = false
            handler.removeMessages(0)
        }
        // The buffer is reset on every configure.
        editorText =
            StringBuilder()
        restricted = isRestricted
        // The initial extraction runs only when something uses it, the editor is not restricted,
        // and the connection changed. GET_EXTRACTED_TEXT_MONITOR asks the editor to keep sending
        // updates.
        if ((extractionEnabled || composing) && !isRestricted && inputConnection != connection) {
            connection?.let {
                inputConnection = it
                it.getExtractedText(ExtractedTextRequest(), InputConnection.GET_EXTRACTED_TEXT_MONITOR)?.let { initialExtraction ->
                    editorText = StringBuilder()
                    handleExtractedText(initialExtraction)
                }
            }
        }
    }

    /**
     * The buffer is rebuilt from a fresh extraction. Returning true marks the message as handled.
     */
    fun handleMessage(message: Message): Boolean {
        if (extractionPending) {
            extractionPending = false
            if (!restricted) {
                KeyboardHelper.getInputConnection()?.let {
                    inputConnection = it
                    it.getExtractedText(ExtractedTextRequest(), InputConnection.GET_EXTRACTED_TEXT_MONITOR)?.let { extracted ->
                        editorText = StringBuilder()
                        handleExtractedText(extracted)
                    }
                }
            }
        }
        return true
    }
}
