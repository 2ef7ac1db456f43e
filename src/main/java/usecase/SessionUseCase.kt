package usecase

import android.content.Context
import com.belritra.datacapture.core.ui.DataCaptureView
import scan.barcode2.DataCaptureContextProvider

/**
 * Creates the camera view of the scope's capture context, with the capture overlay on it.
 */
class SessionUseCase(
    private val dataCaptureContextProvider: DataCaptureContextProvider,
    private val deviceNameUseCase: DeviceNameUseCase,
) {
    fun create(context: Context): DataCaptureView =
        DataCaptureView.newInstance(context, dataCaptureContextProvider.dataCaptureContext).also {
            deviceNameUseCase.addOverlay(it)
        }
}
