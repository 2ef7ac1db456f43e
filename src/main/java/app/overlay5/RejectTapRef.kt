/*
 * Forwards each invocation to the listener's onRejectButtonTapped, for use as a tap callback.
 */
package app.overlay5

class RejectTapRef(
    private val receiver: CountPopupListener
) : Function0<Unit> {

    override fun invoke() {
        receiver.onRejectButtonTapped()
    }
}
