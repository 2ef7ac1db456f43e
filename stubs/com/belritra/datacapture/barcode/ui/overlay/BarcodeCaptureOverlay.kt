// Stand-in for the barcode-scanning SDK's BarcodeCaptureOverlay (s7.a_2 in the tree): the overlay
// of a BarcodeCapture mode, with its brush and viewfinder; shown by adding it to a DataCaptureView.
package com.belritra.datacapture.barcode.ui.overlay

import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.overlay.DataCaptureOverlay
import com.belritra.datacapture.core.ui.style.Brush
import com.belritra.datacapture.core.ui.viewfinder.Viewfinder

class BarcodeCaptureOverlay private constructor(val barcodeCapture: BarcodeCapture) : DataCaptureOverlay {
    var brush: Brush = Brush(0, 0xFF2EC1CE.toInt(), 1f)
    var viewfinder: Viewfinder? = null

    companion object {
        /** Creates the overlay and, given a view, adds it to that view. */
        @JvmStatic
        fun newInstance(barcodeCapture: BarcodeCapture, view: DataCaptureView?): BarcodeCaptureOverlay =
            BarcodeCaptureOverlay(barcodeCapture).also { view?.addOverlay(it) }
    }
}
