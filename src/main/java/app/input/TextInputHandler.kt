/*
 * Turns text from the keyboard into edits on the current input connection, and tracks the
 * selection it believes the field has. onSelectionChanged stores selectStart and selectEnd and
 * re-marks the composing region. onTextChanged picks one path per call: newline, plain commits
 * when composing is off, composing text with corrections when autocorrecting, or delete or commit
 * otherwise. It then stores the text for the next comparison. composingDirty links the two:
 * commits set it, so the next selection update reapplies the region even when the bounds are
 * unchanged.
 */
package app.input

import android.content.ContentResolver
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.text.InputType
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.SuggestionSpan
import android.view.KeyEvent
import android.view.inputmethod.CorrectionInfo
import co.quavinia.syremex.core.bus.events.MonitorEvent
import co.quavinia.syremex.core.keyboard.ExtractedTextMonitor
import co.quavinia.syremex.core.keyboard.KeyboardHelper

/**
 * Passes text from the keyboard to the current input connection, handling composing text,
 * autocorrection and selection changes.
 */
class TextInputHandler(context: Context, val monitorManager: ExtractedTextMonitor) {

    /**
     * Together with selectStart, this holds the selection last reported through onSelectionChanged
     * or moved by the autocorrect path; both start at 0 and resetComposing sets both back to 0.
     */
    var selectEnd: Int = 0
    /**
     * True when the last selection was collapsed or one character wide; an empty newText then
     * means delete rather than commit.
     */
    var cursorMoved: Boolean = false
    /**
     * Set from outside; while it is true, the autocorrect path never re-marks the selection as a
     * composing region.
     */
    var composingRegionLocked: Boolean = false
    /**
     * Starts true, so the first onSelectionChanged always re-marks the region; each commit sets it
     * and each processed selection clears it.
     */
    var composingDirty = true
    /** Last text passed to [onTextChanged]. */
    var text: String = ""
    var selectStart: Int = 0

    val contentResolver: ContentResolver = context.contentResolver
    /**
     * One shared span with no suggestions and the auto-correction flag, attached to every
     * composing update on the autocorrect path except for ja-JP.
     */
    val suggestionSpan = SuggestionSpan(context, arrayOfNulls<String>(0), SuggestionSpan.FLAG_AUTO_CORRECTION)

    /**
     * When false, onSelectionChanged leaves the composing region alone, and an empty text with
     * composing disallowed is committed instead of sent as a delete.
     */
    var composingEnabled: Boolean = true
    /** When true, a newline in short message fields is committed as text instead of sent as a key. */
    var enterAsSend: Boolean = true

    /**
     * Commits [text]; with SwiftKey as default input method and no selection, composing is finished first.
     */
    fun commitInput(text: String) {
        // Composing is finished first only when all three hold: the default-input-method name
        // matches, the filter accepts the text for the current field variation, and the selection
        // width is below 1.
        if (Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD).contains("SwiftKey", true) &&
                KeyCodeFilter.isTextOrSpecialKey(KeyboardHelper.getInputFieldVariation(), text) && selectEnd - selectStart < 1) {
            KeyboardHelper.getInputConnection()?.finishComposingText()
        }
        KeyboardHelper.getInputConnection()?.commitText(text, 1)
        // Marks the next selection update as changed, so the composing region is reapplied after
        // the commit.
        composingDirty = true
    }

    fun onSelectionChanged(newSelStart: Int, newSelEnd: Int) {
        // Negative bounds are ignored entirely, leaving the stored selection and composingDirty
        // untouched.
        if (newSelStart >= 0 && newSelEnd >= 0) {
            val selChanged = selectStart != newSelStart || selectEnd != newSelEnd || composingDirty
            val selDiff = Math.abs(newSelStart - newSelEnd)
            // For example, 5..5 or 5..6 sets it, while 5..8 clears it.
            cursorMoved = selDiff == 1 || selDiff == 0

            if (selChanged && composingEnabled && KeyboardHelper.getAllowComposing()) {
                if (newSelStart == newSelEnd) {
                    // A collapsed cursor starts a new word, so the remembered text is dropped.
                    text = ""
                }
                val composerIC = KeyboardHelper.getInputConnection()
                // Marks the selection itself as the composing region; for a collapsed cursor this
                // region is empty.
                composerIC?.setComposingRegion(newSelStart, newSelEnd)
            }

            selectStart = newSelStart
            selectEnd = newSelEnd
            composingDirty = false
        }
    }

    /**
     * type only matters on the autocorrect path, where 1 reports a correction of the previous
     * text.
     */
    fun onTextChanged(newText: String, type: Int) {
        // Stays -1 unless the text is a single digit; -1 means no key event is sent.
        var keyCode = -1

        when {
            // A lone newline is checked before every other rule, so it never goes through
            // composing or autocorrection.
            newText == "\n" -> when {
                enterAsSend && KeyboardHelper.getInputFieldVariation() == InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE ->
                    commitInput("\n")
                else -> KeyboardHelper.sendKeyChar('\n')
            }

            !KeyboardHelper.getAllowComposing() -> when {
                cursorMoved && newText.isEmpty() && composingEnabled ->
                    KeyboardHelper.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
                else -> {
                    var text = newText
                    // Width of the stored selection; a positive value means newText has to replace
                    // that range.
                    val offset = this.selectEnd - this.selectStart
                    if (offset > 0) {
                        if (selectEnd != 0) {
                            // Collapses the selection to its end, so the following delete or
                            // commit acts just before that point.
                            KeyboardHelper.getInputConnection()?.setSelection(this.selectEnd, this.selectEnd)
                        }
                        // Only the last character is new: commit just that one instead of replacing the selection
                        if (offset >= 0 && offset < newText.length &&
                                this.text.length == newText.length - 1 &&
                                this.text == newText.substring(0, offset)) {
                            // For example, with selection width 3, previous text "cat" and newText
                            // "cats": 3 < 4, the lengths are 3 and 4, and the prefix matches, so
                            // only "s" is committed.
                            text = newText.substring(newText.length - 1)
                        } else {
                            // Otherwise the selection's characters, now just before the cursor,
                            // are deleted and the full newText is committed after them.
                            KeyboardHelper.getInputConnection()?.deleteSurroundingText(this.selectEnd - this.selectStart, 0)
                        }
                    }

                    // Only the exact strings "0" to "9" map to key codes.
                    when (text) {
                        "0" -> keyCode = KeyEvent.KEYCODE_0
                        "1" -> keyCode = KeyEvent.KEYCODE_1
                        "2" -> keyCode = KeyEvent.KEYCODE_2
                        "3" -> keyCode = KeyEvent.KEYCODE_3
                        "4" -> keyCode = KeyEvent.KEYCODE_4
                        "5" -> keyCode = KeyEvent.KEYCODE_5
                        "6" -> keyCode = KeyEvent.KEYCODE_6
                        "7" -> keyCode = KeyEvent.KEYCODE_7
                        "8" -> keyCode = KeyEvent.KEYCODE_8
                        "9" -> keyCode = KeyEvent.KEYCODE_9
                    }

                    // In number mode a digit is sent as a key press instead of committed text.
                    if (KeyboardHelper.getNumberMode() && keyCode != -1) {
                         KeyboardHelper.sendDownUpKeyEvents(keyCode)
                    } else {
                        // This default-input-method check tests newText, not the possibly
                        // shortened text that is committed.
                        if (Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD).contains("SwiftKey", true) &&
                                KeyCodeFilter.isTextOrSpecialKey(KeyboardHelper.getInputFieldVariation(), newText)) {
                            KeyboardHelper.getInputConnection()?.finishComposingText()
                        }

                        KeyboardHelper.getInputConnection()?.commitText(text, 1)
                    }

                    // Forces the next selection update to reapply the composing region.
                    composingDirty = true
                }
            }

            KeyboardHelper.getAutoCorrecting() -> {
                val autocorrectEvent = when {
                    // A correction tells the field that the old trimmed text at selectStart became
                    // the new trimmed text; monitors are notified only while the monitor is
                    // composing.
                    type == 1 -> {
                        KeyboardHelper.getInputConnection()?.commitCorrection(CorrectionInfo(selectStart, text.trim(), newText.trim()))
                        val monitor = monitorManager
                        val corrected = newText.trim()
                        val original = text.trim()
                        if (monitor.composing) {
                            monitor.eventBus.monitor.publish(MonitorEvent.ComposingCorrection(corrected, original))
                        }

                        true
                    }
                    else -> false
                }

                when {
                    // Empty text inside an app acts as a backspace and skips all composing work
                    // below, including the selectEnd update.
                    KeyboardHelper.isInApp() && newText.isEmpty() && newText.isBlank() ->
                        KeyboardHelper.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
                    else -> {

                        // Samsung keyboard as default input method: re-mark the current selection as composing
                        if (Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD).contains("Samsung", true) &&
                                newText.isNotEmpty() &&
                                !composingRegionLocked) {
                            // Re-marking is skipped for empty text and while composingRegionLocked
                            // is set.
                            KeyboardHelper.getInputConnection()?.setComposingRegion(this.selectStart, this.selectEnd)
                        }

                        if (Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD).contains("SwiftKey", true)) {

                            when {
                                // Reads as: (the filter rejects the text and autocorrect is on),
                                // or the selection is non-empty, or a correction was just made. In
                                // those cases composing continues; otherwise it is finished.
                                !KeyCodeFilter.isTextOrSpecialKey(KeyboardHelper.getInputFieldVariation(), newText) && KeyboardHelper.getAutoCorrect() ||
                                        this.selectEnd - this.selectStart != 0 || autocorrectEvent -> {
                                    // Only selections wider than one character are re-marked, e.g.
                                    // 2..5 but not 2..3.
                                    if (this.selectEnd - this.selectStart > 1 && !composingRegionLocked) {
                                        KeyboardHelper.getInputConnection()?.setComposingRegion(this.selectStart, this.selectEnd)
                                    }
                                }
                                else -> KeyboardHelper.getInputConnection()?.finishComposingText()
                            }
                        }

                        // Makes selectEnd equal selectStart + newText.length; e.g. selection 4..7
                        // with "hello" gives 7 + 5 - 3 = 9.
                        selectEnd += newText.length - (selectEnd - selectStart)

                        // Japanese gets plain composing text without a suggestion span
                        when {
                            KeyboardHelper.getLocale() == "ja-JP" ->
                                KeyboardHelper.getInputConnection()?.setComposingText(newText, 1)
                            else -> {
                                val spannable = SpannableString(newText)
                                spannable.setSpan(suggestionSpan, 0, newText.length, 0)
                                KeyboardHelper.getInputConnection()?.setComposingText(spannable, 1)
                            }
                        }

                        // Clearing the composing text leaves the state dirty, so the next
                        // selection update re-marks the region.
                        composingDirty = newText.isEmpty()
                    }
                }
            }

            // Outside autocorrection, an empty text with a narrow selection is a backspace;
            // anything else is committed whole.
            cursorMoved && newText.isEmpty() ->
                KeyboardHelper.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
            else -> commitInput(newText)
        }

        // Stored after every branch, including deletes, so the next call compares against it.
        text = newText
    }

    /**
     * The connection's region is emptied only when composing is allowed, but the tracked fields
     * are cleared either way.
     */
    fun resetComposing() {
        if (KeyboardHelper.getAllowComposing()) {
            KeyboardHelper.getInputConnection()?.setComposingRegion(0, 0)
        }

        selectStart = 0
        selectEnd = 0
        composingDirty = false
        text = ""
    }

    companion object {
        val SPAN_BLUE_STRONG = Color.parseColor("#99ddff")
        val SPAN_BLUE_LIGHT = Color.parseColor("#e6f7ff")
        val SPAN_RED_STRONG = Color.parseColor("#ff9999")
        val SPAN_RED_LIGHT = Color.parseColor("#ffe6e6")

        /**
         * beginBatchEdit and endBatchEdit wrap the current connection's batch calls and should be
         * paired, so the editor applies the grouped edits together.
         */
        fun beginBatchEdit() {
            KeyboardHelper.getInputConnection()?.beginBatchEdit()
        }

        fun selectText(selectionStart: Int, selectionEnd: Int) {
            KeyboardHelper.getInputConnection()?.setSelection(selectionStart, selectionEnd)
        }

        /**
         * Colours [0, cursorPosition) with the first colour and the rest with the second; e.g.
         * "hello" at 2 gives "he" strong and "llo" light. cursorPosition must lie within
         * 0..text.length, or setSpan throws.
         */
        fun setColoredComposing(text: String,
                                cursorPosition: Int,
                                colors: Pair<Int, Int>) {
            KeyboardHelper.getInputConnection()?.let {
                val spannable = SpannableString(text)
                val flag = 0

                spannable.setSpan(BackgroundColorSpan(colors.first), 0, cursorPosition, flag)
                spannable.setSpan(BackgroundColorSpan(colors.second), cursorPosition, text.length, flag)
                it.setComposingText(spannable, 1)
            }
        }

        fun endBatchEdit() {
            KeyboardHelper.getInputConnection()?.endBatchEdit()
        }

        /**
         * Commits without the default-input-method check or the composingDirty update that
         * commitInput applies.
         */
        fun commitRaw(event: String) {
            KeyboardHelper.getInputConnection()?.commitText(event, 1)
        }
    }
}
