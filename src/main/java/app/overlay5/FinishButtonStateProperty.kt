/*
 * Reads the wrapped state's finish-button flag on every access, without caching it.
 */
package app.overlay5

class FinishButtonStateProperty(private val receiver: FinishButtonState) {
    val shouldShowFinishButton: Boolean
        get() = receiver.shouldShowFinishButton
}
