/*
 * Binds one argument to a callback so it can run later with no arguments, getting the same
 * argument on every call.
 */
package app.overlay5

internal class InvokeWithArgAction(
    private val action: (Any?) -> Unit,
    private val argument: Any?
) : Function0<Unit> {
    override fun invoke() {
        action(argument)
    }
}
