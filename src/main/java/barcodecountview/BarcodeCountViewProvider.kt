package barcodecountview

import android.content.Context
import com.belritra.datacapture.barcode.count.ui.view.BarcodeCountView

class BarcodeCountViewProvider(
    private val context: Context,
    private val barcodeCountViewFactory: BarcodeCountViewFactory,
) {
    /**
     * The view is built once, on the first call, and the same one is returned afterwards.
     */
    private val view: BarcodeCountView by lazy { barcodeCountViewFactory.create(context) }

    fun provideView(): BarcodeCountView = view
}
