/*
 * Maps an editor item's action string to a standard context menu action on the current input
 * connection.
 */
package keyboard.topbar.editor

import co.quavinia.syremex.core.keyboard.KeyboardHelper

object ContextMenuAction : Function1<EditorItem, Unit> {
    override fun invoke(editorItem: EditorItem) {
        // Any other action string, or a null input connection, does nothing.
        when (editorItem.action) {
            "select" -> KeyboardHelper.getInputConnection()?.performContextMenuAction(android.R.id.selectAll)
            "cut" -> KeyboardHelper.getInputConnection()?.performContextMenuAction(android.R.id.cut)
            "copy" -> KeyboardHelper.getInputConnection()?.performContextMenuAction(android.R.id.copy)
            "paste" -> KeyboardHelper.getInputConnection()?.performContextMenuAction(android.R.id.paste)
        }
    }
}
