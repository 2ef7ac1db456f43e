// Stand-in for the barcode-scanning SDK's count view (com.belritra.datacapture.barcode.count.ui.view):
// a plain layout bound to a capture context and its count mode.
package com.belritra.datacapture.barcode.count.ui.view

import android.content.Context
import android.widget.RelativeLayout
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.core.capture.DataCaptureContext

class BarcodeCountView private constructor(
    context: Context,
    val dataCaptureContext: DataCaptureContext,
    val barcodeCount: BarcodeCount,
) : RelativeLayout(context) {

    companion object {
        @JvmStatic
        fun newInstance(context: Context, dataCaptureContext: DataCaptureContext, barcodeCount: BarcodeCount): BarcodeCountView =
            BarcodeCountView(context, dataCaptureContext, barcodeCount)
    }
}
