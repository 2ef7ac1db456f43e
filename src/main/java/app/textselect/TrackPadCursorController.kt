/*
 * Moves the cursor of the current input connection one character at a time in response to trackpad
 * touches. onTrackPadPressed must run first, because it records the absolute cursor and text-end
 * offsets; without them moveCursorBy does nothing. Swipe stepping runs through the handler, whose
 * callback moves the cursor and requeues itself every 32 ms. extractedText is shared with the
 * select-all actions, which save it on entry and restore its selection on exit.
 */
package app.textselect

import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.trackpad.TrackPadPanel
import app.themes.ThemeManager
import app.context.dpToPx

class TrackPadCursorController(context: Context, val themeManager: ThemeManager) {

    var trackPadPanel: TrackPadPanel? = null
    internal var extractedText: ExtractedText? = null

    private var textEnd: Int? = null
    private var cursorOffset: Int? = null

    internal val swipeStepPx = context.dpToPx(10f)

    private val selectAllDistancePx = context.dpToPx(40f)

    internal var lastTouchPoint: PointF = PointF()

    /**
     * Width of the zones at the trackpad's left and right edges where a resting finger keeps moving
     * the cursor.
     */
    internal val edgeWidth = context.dpToPx(24f)

    fun onTrackPadPressed(pressPoint: PointF) {

        trackPadPanel?.fadeIn()
        trackPadPanel?.updateSelection(pressPoint)

        lastTouchPoint = pressPoint

        // Forget any selection saved when select-all was entered
        extractedText = null

        // Offsets are absolute: with startOffset 100, selectionEnd 5 and a text length of 20, the
        // cursor is 105 and the end is 120.
        KeyboardHelper.getInputConnection()
            ?.getExtractedText(ExtractedTextRequest(), 0)
            ?.let { extractedText ->

                cursorOffset = extractedText.startOffset + extractedText.selectionEnd
                textEnd = extractedText.startOffset + extractedText.text.length
            }
    }

    /**
     * Built with a Callback and no Looper, so it binds to the creating thread's Looper and must be
     * created on a thread that has one.
     */
    internal val handler: Handler = Handler(::onSwipeMessage)

    internal fun moveCursorBy(dragDistancePx: Float) {

        if (textEnd == null || cursorOffset == null) {
            return
        }

        // One character per step, kept within the text
        val moveOffset: Int = cursorOffset!! + if (dragDistancePx > 0) 1 else -1
        // At the end of the text, with cursor 120 and textEnd 120, a forward step gives 121 and no
        // key is sent.
        if (moveOffset < 0 || moveOffset > textEnd!!) {
            return
        }

        cursorOffset = moveOffset
        KeyboardHelper.sendDownUpKeyEvents(
            if (dragDistancePx > 0) KeyEvent.KEYCODE_DPAD_RIGHT
            else KeyEvent.KEYCODE_DPAD_LEFT
        )

        // TEXT_HANDLE_MOVE exists only from API 27, so older devices get no haptic feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

            val ff = HapticFeedbackConstants.TEXT_HANDLE_MOVE

            trackPadPanel?.performHapticFeedback(ff)
        }
    }

    fun onSwipeMessage(message: Message): Boolean {

        moveCursorBy(message.arg1.toFloat())

        // Only the sign of arg1 matters, and each message moves the cursor one character.
        val dragDistancePx = message.arg1
        // The message being handled is no longer queued, so this check normally passes. The chain
        // keeps going until its message is removed from the handler.
        if (!handler.hasMessages(0)) {
            val newMessage = Message.obtain()
            newMessage.what = 0
            newMessage.arg1 = dragDistancePx
            // Queue the next step unless one is already pending
            handler.sendMessageDelayed(newMessage, 32)
        }
        return true
    }

    companion object {

        internal fun restoreSelection(controller: TrackPadCursorController) {

            controller.extractedText?.let { text ->
                // Restore the selection saved before select-all
                KeyboardHelper.setSelection(
                    text.startOffset + text.selectionStart,
                    text.startOffset + text.selectionEnd
                )
                // Clearing the saved text makes any second call do nothing.
                controller.extractedText = null
            }
        }
    }
}
