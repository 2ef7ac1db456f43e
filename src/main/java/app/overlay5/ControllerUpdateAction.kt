/*
 * Forwards a call with no arguments to the shared update routine of ScannerUpdater for the
 * captured handler.
 */
package app.overlay5

internal class ControllerUpdateAction(
	private val handler: ScannerUpdater
) : () -> Unit {
	override fun invoke() {
		ScannerUpdater.update(handler)
	}
}
