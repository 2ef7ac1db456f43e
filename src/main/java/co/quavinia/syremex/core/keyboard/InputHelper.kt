package co.quavinia.syremex.core.keyboard

import androidx.annotation.Keep
import app.input.ClearInputConnectionAction
import app.input.ComposingRegionAction

/**
 * Implementation of actions triggered from outside the keyboard
 */
@Keep
object InputHelper {
    /**
     * Read on every call, so each action uses the current KeyboardManager; while it is null, every
     * method here does nothing.
     */
    private val controller: KeyboardManager? get() = KeyboardManager.instance

    /**
     * Clear the current input, if there is anything contained in it
     */
    @Keep
    fun clearText() {
        val controller = this.controller ?: return
        val action = ClearInputConnectionAction(controller)
        // The session is prepared before the edit is applied, and the composer is reset and the
        // state refreshed only after it.
        controller.service.listeners.internalListener.owner.session.prepareEdit()
        action.invoke()
        controller.composer.reset()
        controller.refreshState()
    }

    /**
     * get the current text input
     */
    @Keep
    fun getCurrentText(): CharSequence? =
        this.controller?.getExtractedText()?.text

    /**
     * Insert text in the position specified
     * @param position caret position
     * @param text string to be inserted
     */
    @Keep
    fun insertText(position: Int, text: String) =
        replaceText(position, position, text)

    /**
     * Remove text between the specified positions
     * @param start begin position of selection
     * @param end end position of selection
     */
    @Keep
    fun removeText(start: Int, end: Int) =
        replaceText(start, end, "")

    /**
     * Replace the text between the specified positions with the text given
     * @param start begin position of selection
     * @param end end position of selection
     * @param text text to be replaced in the position specified
     */
    @Keep
    fun replaceText(start: Int, end: Int, text: String) {
        val controller = this.controller ?: return
        val action = ComposingRegionAction(controller, start, end, text)
        // Same order as clearText: prepare, edit, reset the composer, then refresh.
        controller.service.listeners.internalListener.owner.session.prepareEdit()
        action.invoke()
        controller.composer.reset()
        controller.refreshState()
    }
}
