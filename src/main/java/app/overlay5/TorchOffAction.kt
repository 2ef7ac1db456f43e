/*
 * Asks the camera controller to turn the torch off and passes the callback on inside a
 * TorchStateCallback.
 */
package app.overlay5

import com.belritra.datacapture.core.source.TorchState

internal class TorchOffAction(
	private val controller: CameraController,
	private val callback: () -> Unit
) : () -> Unit {
	override fun invoke() {
		controller.setTorchState(TorchState.OFF, TorchStateCallback(controller, callback))
	}
}
