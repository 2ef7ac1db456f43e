package app.input

import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Builds the EditorInfo a field would hand an input method, by letting the field fill it in.
 */
object EditorInfoFactory {
    fun create(editText: EditText): EditorInfo {
        val editorInfo = EditorInfo()
        editText.onCreateInputConnection(editorInfo)
        editorInfo.packageName = editText.context.packageName
        editorInfo.fieldId = editText.id
        return editorInfo
    }
}
