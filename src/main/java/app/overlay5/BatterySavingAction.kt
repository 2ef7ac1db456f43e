/*
 * Applies one battery-saving flag to both the primary and the secondary camera of the controller,
 * skipping any camera or native camera that is null.
 */
package app.overlay5

internal class BatterySavingAction(
	private val controller: CameraController
) : (Boolean) -> Unit {
	override fun invoke(enabled: Boolean) {
		CameraController.getPrimaryCamera(controller)?.let { it ->
			it.getNativeCamera()?.let { it ->
				it.setBatterySavingMode(enabled)
			}
		}
		CameraController.getSecondaryCamera(controller)?.let { it ->
			it.getNativeCamera()?.let { it ->
				it.setBatterySavingMode(enabled)
			}
		}
	}
}
