/*
 * Resets the fragment's current controller whenever it is invoked.
 */
package app.overlay5

internal class ResetScanScreenAction(
	private val owner: ScanFragment
) : () -> Unit {
	override fun invoke() {
		// The controller is fetched at call time, not when this object is constructed.
		owner.getController().reset()
	}
}
