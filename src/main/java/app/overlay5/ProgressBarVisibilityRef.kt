/*
 * Reads the controller's shouldShowProgressBar afresh on every call, so the answer tracks current
 * state.
 */
package app.overlay5

class ProgressBarVisibilityRef(
    private val receiver: ScanController
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return receiver.shouldShowProgressBar
    }
}
