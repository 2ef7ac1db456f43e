package keyboard.apps

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest

internal class ComposingTextCommitter(
    private val service: AppsController,
) : TextCommitter {
    // Replaces the field's text up to the cursor with the given text and submits it.
    override fun commitText(text: String): Boolean {
        // Returns false, and nothing is edited, when there is no input connection.
        val ic = service.keyboard.p().latestInputConnection ?: return false
        ic.finishComposingText()
        val et = ic.getExtractedText(ExtractedTextRequest(), 0) ?: return false
        // Selects from the start up to the cursor, so the composing text replaces that span.
        ic.setSelection(0, et.selectionEnd)
        ic.setComposingText(text, 1)
        ic.performEditorAction(EditorInfo.IME_ACTION_GO)
        return true
    }
}
