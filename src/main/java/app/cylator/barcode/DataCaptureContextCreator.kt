package app.cylator.barcode

import app.datacapture.DataCaptureContextUseCase
import l7.x_2

class DataCaptureContextCreator(
    private val dataCaptureContextUseCase: DataCaptureContextUseCase,
) {
    /**
     * Builds the selection from the shared context with fresh x_2 settings, then calls removeMode
     * with it.
     */
    fun createDataCaptureContext(): l7.c_2 {
        val context = dataCaptureContextUseCase.getDataCaptureContext()
        val galdeTra = l7.c_2.f.b(context, x_2())
        dataCaptureContextUseCase.removeMode(galdeTra)
        return galdeTra
    }
}
