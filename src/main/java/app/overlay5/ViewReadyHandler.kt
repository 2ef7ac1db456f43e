/*
 * When invoked with a DataCaptureView, starts the owning ScanController's session without reading
 * the view.
 */
package app.overlay5

import com.belritra.datacapture.core.ui.DataCaptureView

internal class ViewReadyHandler(private val owner: ScanController) : Function1<DataCaptureView, Unit> {
    override fun invoke(dataCaptureView: DataCaptureView) {
        owner.session().start()
    }
}
