/*
 * Reads the controller's dataCaptureView at every invocation instead of capturing it once.
 */
package app.overlay5

import com.belritra.datacapture.core.ui.DataCaptureView

class DataCaptureViewRef(
    private val receiver: ScanController
) : Function0<DataCaptureView> {

    override fun invoke(): DataCaptureView {
        return receiver.dataCaptureView
    }
}
