/*
 * Hides guidance on the scan controller's guidance controller whenever it is invoked with any
 * guidance controller.
 */
package app.overlay5

import com.belritra.datacapture.barcode.Cg

internal class HideGuidanceAction(
	private val controller: ScanController
) : (GuidanceController) -> Unit {
	override fun invoke(it: GuidanceController) {
		// The controller is looked up on each call and given an empty message.
		ScanController.getGuidanceController(controller).showGuidance(Cg.Hidden, "")
	}
}
