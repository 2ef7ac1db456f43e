/*
 * Accepts a string and does nothing with it.
 */
package keyboard.topbar.editor

object ConsumeStringHandler : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
