/*
 * Callable wrapper that runs the wrapped no-argument action every time it is invoked.
 */
package app.overlay5

private class ActionForwarder(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
