/*
 * Reads the controller's progress-bar flag again on each call and returns it untyped.
 */
package app.overlay5

internal class ProgressBarVisibilityGetter(
	private val receiver: ScanController
) {
	fun get(): Any? {
		return receiver.shouldShowProgressBar
	}
}
