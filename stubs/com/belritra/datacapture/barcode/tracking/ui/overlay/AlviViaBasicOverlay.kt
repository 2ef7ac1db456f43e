// Stand-in for the barcode-scanning SDK's tracking overlay (z6.e_2 in the tree): a brush per
// tracked code, and a listener for taps on tracked codes (a tap on its DataCaptureView at a code's
// place in the frame); shown by adding it to a DataCaptureView.
package com.belritra.datacapture.barcode.tracking.ui.overlay

import com.belritra.datacapture.barcode.tracking.capture.AlviVia
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.overlay.DataCaptureOverlay
import com.belritra.datacapture.core.ui.style.Brush

interface AlviViaBasicOverlayListener {
    fun brushForTrackedBarcode(overlay: AlviViaBasicOverlay, trackedBarcode: TrackedBarcode): Brush? = null

    fun onTrackedBarcodeTapped(overlay: AlviViaBasicOverlay, trackedBarcode: TrackedBarcode) {}
}

class AlviViaBasicOverlay private constructor(val mode: AlviVia) : DataCaptureOverlay {
    private val brushes = mutableMapOf<Int, Brush>()

    var listener: AlviViaBasicOverlayListener? = null

    fun setBrushForTrackedBarcode(trackedBarcode: TrackedBarcode, brush: Brush?) {
        synchronized(brushes) { if (brush == null) brushes.remove(trackedBarcode.identifier) else brushes[trackedBarcode.identifier] = brush }
    }

    fun clearTrackedBarcodeBrushes() {
        synchronized(brushes) { brushes.clear() }
    }

    fun brushForTrackedBarcode(trackedBarcode: TrackedBarcode): Brush? = synchronized(brushes) { brushes[trackedBarcode.identifier] }

    /** A tap on the view at (x, y), fractions of its size: the listener hears the code tapped, if any. */
    fun onTap(x: Float, y: Float) {
        mode.trackedBarcodeAt(x, y)?.let { listener?.onTrackedBarcodeTapped(this, it) }
    }

    companion object {
        /** Creates the overlay and, given a view, adds it to that view. */
        @JvmStatic
        fun newInstance(mode: AlviVia, view: DataCaptureView?): AlviViaBasicOverlay =
            AlviViaBasicOverlay(mode).also { view?.addOverlay(it) }
    }
}
