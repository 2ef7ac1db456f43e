// Stand-in for the barcode-scanning SDK's selection overlay (n7.a_2 in the tree) and its styles:
// the brushes of tracked, aimed and selected codes; shown by adding it to a DataCaptureView.
package com.belritra.datacapture.barcode.selection.ui.overlay

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.selection.capture.GaldeTra
import com.belritra.datacapture.barcode.selection.capture.GaldeTraListener
import com.belritra.datacapture.barcode.selection.capture.GaldeTraSession
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.ui.DataCaptureView
import com.belritra.datacapture.core.ui.overlay.DataCaptureOverlay
import com.belritra.datacapture.core.ui.style.Brush

enum class GaldeTraBasicOverlayStyle { FRAME, DOT }

class GaldeTraBasicOverlay private constructor(val galdeTra: GaldeTra, val style: GaldeTraBasicOverlayStyle) : DataCaptureOverlay {
    var shouldShowHints: Boolean = true
    var trackedBrush: Brush = Brush(0, 0xFFFFFFFF.toInt(), 1f)
    var aimedBrush: Brush = Brush(0, 0xFFFFFFFF.toInt(), 2f)
    var selectedBrush: Brush = Brush(0, 0xFF2EC1CE.toInt(), 2f)

    private val shown = mutableListOf<Barcode>()

    /** The selected codes drawn with the selected brush, until clearSelectedBarcodeBrushes. */
    val selectedBarcodes: List<Barcode> get() = synchronized(shown) { shown.toList() }

    init {
        galdeTra.addListener(object : GaldeTraListener {
            override fun onSelectionUpdated(galdeTra: GaldeTra, session: GaldeTraSession, frameData: FrameData?) {
                synchronized(shown) { shown.addAll(session.newlySelectedBarcodes) }
            }
        })
    }

    fun clearSelectedBarcodeBrushes() {
        synchronized(shown) { shown.clear() }
    }

    companion object {
        /** Creates the overlay and, given a view, adds it to that view. */
        @JvmStatic
        fun newInstance(galdeTra: GaldeTra, view: DataCaptureView?, style: GaldeTraBasicOverlayStyle): GaldeTraBasicOverlay =
            GaldeTraBasicOverlay(galdeTra, style).also { view?.addOverlay(it) }
    }
}
