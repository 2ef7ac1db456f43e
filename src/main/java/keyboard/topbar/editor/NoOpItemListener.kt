/*
 * Receives an editor item and does nothing with it.
 */
package keyboard.topbar.editor

object NoOpItemListener : Function1<EditorItem, Unit> {
    override fun invoke(it: EditorItem) {}
}
