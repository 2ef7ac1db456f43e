/*
 * Lets a no-argument callback stand where a Boolean-taking function is needed; the Boolean is
 * ignored.
 */
package app.overlay5

internal class CallbackAdapter(
    private val callback: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        callback.invoke()
    }
}
