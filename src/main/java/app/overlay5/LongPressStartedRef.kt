/*
 * Function object forwarding each call to the handler's onLongPressStarted.
 */
package app.overlay5

internal class LongPressStartedRef(
    private val receiver: LongPressGestureHandler
) : () -> Unit {
    override fun invoke() {
        receiver.onLongPressStarted()
    }
}
