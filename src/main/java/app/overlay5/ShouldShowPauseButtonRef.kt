/*
 * Reads shouldShowPauseButton afresh on every call rather than once at creation.
 */
package app.overlay5

internal class ShouldShowPauseButtonRef(
    private val receiver: FinishButtonState
) : () -> Boolean {
    override fun invoke(): Boolean {
        return receiver.shouldShowPauseButton
    }
}
