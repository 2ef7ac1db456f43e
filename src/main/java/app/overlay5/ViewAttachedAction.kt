/*
 * Tells the scan controller's view handler that the view was attached, whatever view is passed in.
 */
package app.overlay5

import com.belritra.datacapture.core.ui.DataCaptureView

internal class ViewAttachedAction(
	private val controller: ScanController
) : (DataCaptureView) -> Unit {
	override fun invoke(it: DataCaptureView) {
		ScanController.getViewHandler(controller).onViewAttached()
	}
}
