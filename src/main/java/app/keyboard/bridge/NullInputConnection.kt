/*
 * Implements InputConnection with no text behind it: each query for text, extracted text or a
 * handler returns null, selected text is empty, and every edit, action or key event is accepted by
 * returning true while changing nothing. A caller can hold it wherever a connection is required
 * and see no failed writes, but must handle null reads.
 */
package app.keyboard.bridge

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.CorrectionInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo

class NullInputConnection : InputConnection {
    /**
     * Null rather than empty text, so readers must check for null.
     */
    override fun getTextBeforeCursor(n: Int, flags: Int): CharSequence? = null

    override fun getTextAfterCursor(n: Int, flags: Int): CharSequence? = null

    override fun getSelectedText(flags: Int): CharSequence = ""

    /**
     * Returns -1 whatever modes are requested.
     */
    override fun getCursorCapsMode(reqModes: Int): Int = -1

    override fun getExtractedText(request: ExtractedTextRequest?, flags: Int): ExtractedText? = null

    /**
     * Reports success although there is no text to delete, so a caller cannot tell from the result
     * that nothing changed.
     */
    override fun deleteSurroundingText(n: Int, n2: Int): Boolean = true

    override fun deleteSurroundingTextInCodePoints(n: Int, n2: Int): Boolean = true

    override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean = true
    override fun setComposingRegion(start: Int, end: Int): Boolean = true
    override fun finishComposingText(): Boolean = true
    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean = true
    override fun commitCompletion(text: CompletionInfo?): Boolean = true
    override fun commitCorrection(correctionInfo: CorrectionInfo?): Boolean = true
    override fun setSelection(start: Int, end: Int): Boolean = true
    override fun performEditorAction(actionCode: Int): Boolean = true
    override fun performContextMenuAction(id: Int): Boolean = true
    override fun beginBatchEdit(): Boolean = true
    override fun endBatchEdit(): Boolean = true
    override fun sendKeyEvent(event: KeyEvent?): Boolean = true
    override fun clearMetaKeyStates(states: Int): Boolean = true
    override fun reportFullscreenMode(enabled: Boolean): Boolean = true
    override fun performPrivateCommand(action: String?, data: Bundle?): Boolean = true
    override fun requestCursorUpdates(cursorUpdateMode: Int): Boolean = true
    /**
     * Offers no Handler, and closeConnection below likewise does nothing.
     */
    override fun getHandler(): Handler? = null
    override fun closeConnection() {}
    override fun commitContent(inputContentInfo: InputContentInfo, flags: Int, opts: Bundle?): Boolean = true
}
