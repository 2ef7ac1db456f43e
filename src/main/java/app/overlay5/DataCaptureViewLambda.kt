/*
 * Ignores the passed DataCaptureView and calls onViewAvailable on the owner's captureViewHandler.
 */
package app.overlay5

import com.belritra.datacapture.core.ui.DataCaptureView

internal class DataCaptureViewLambda(private val owner: ScanController) :
    (DataCaptureView) -> Unit {
  override fun invoke(it: DataCaptureView) {
    owner.captureViewHandler.onViewAvailable()
  }
}
