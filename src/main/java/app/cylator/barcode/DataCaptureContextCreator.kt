/*
 * Builds a GaldeTra mode on the shared data capture context from DataCaptureContextUseCase with
 * default GaldeTraSettings, then passes the new mode to removeMode before returning it.
 */
package app.cylator.barcode

import app.datacapture.DataCaptureContextUseCase
import com.belritra.datacapture.barcode.selection.capture.GaldeTra
import com.belritra.datacapture.barcode.selection.capture.GaldeTraSettings

class DataCaptureContextCreator(
    private val dataCaptureContextUseCase: DataCaptureContextUseCase,
) {
    fun createDataCaptureContext(): GaldeTra {
        val context = dataCaptureContextUseCase.dataCaptureContext
        val galdeTra = GaldeTra.forDataCaptureContext(context, GaldeTraSettings())
        dataCaptureContextUseCase.removeMode(galdeTra)
        return galdeTra
    }
}
