/*
 * Each call creates a new DataCaptureView for the given context, bound to the capture context held
 * by the use case.
 */
package app.scanner.ui

import android.content.Context
import app.datacapture.DataCaptureContextUseCase
import com.belritra.datacapture.core.ui.DataCaptureView

class DataCaptureViewFactory(
    private val dataCaptureContextUseCase: DataCaptureContextUseCase,
) {

    fun createDataCaptureView(context: Context): DataCaptureView = DataCaptureView.newInstance(
        context,
        dataCaptureContextUseCase.dataCaptureContext
    )
}
