/*
 * Reads the controller's shouldShowProgressBar on each call, so it reflects the current value
 * rather than a snapshot.
 */
package app.overlay5

internal class ShouldShowProgressBarGetter(private val receiver: ScanController) {
    fun get(): Boolean {
        return receiver.shouldShowProgressBar
    }
}
