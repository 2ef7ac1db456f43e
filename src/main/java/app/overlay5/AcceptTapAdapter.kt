/*
 * Callable that reports an accept-button tap to its CountPopupListener each time it is invoked.
 */
package app.overlay5

internal class AcceptTapAdapter(private val receiver: CountPopupListener) : () -> Unit {
    override fun invoke() {
        receiver.onAcceptButtonTapped()
    }
}
