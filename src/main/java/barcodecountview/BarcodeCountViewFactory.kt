package barcodecountview

import android.content.Context
import app.barcodecount.BarcodeCountHolder
import app.datacapture.DataCaptureContextUseCase
import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountView

class BarcodeCountViewFactory(
    private val barcodeCountHolder: BarcodeCountHolder,
    private val dataCaptureContextUseCase: DataCaptureContextUseCase,
) {
    /**
     * A new view on the shared capture context and the holder's count mode.
     */
    fun create(context: Context): BarcodeCountView = BarcodeCountView.newInstance(
        context,
        dataCaptureContextUseCase.dataCaptureContext,
        barcodeCountHolder.getBarcodeCount(),
    )
}
