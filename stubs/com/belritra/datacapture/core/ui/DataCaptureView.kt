// Stand-in for the barcode-scanning SDK's DataCaptureView (com.belritra.datacapture.core.ui): a
// plain view in place of the camera preview. It keeps its overlays and scan-area margins, a
// single tap goes to its tracking overlays, a double tap is its zoom gesture (the camera of its context zooms to its gesture zoom and back), and it hands
// its context to the scan feedback.
package com.belritra.datacapture.core.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MarginsWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.ui.gesture.DoubleTapToZoom
import com.belritra.datacapture.core.ui.gesture.ZoomGesture
import com.belritra.datacapture.core.ui.overlay.DataCaptureOverlay
import com.belritra.datacapture.barcode.tracking.ui.overlay.AlviViaBasicOverlay

class DataCaptureView private constructor(context: Context, val dataCaptureContext: DataCaptureContext?) : FrameLayout(context) {

    private val overlayList = mutableListOf<DataCaptureOverlay>()

    init {
        // As the SDK does with its app context: feedback plays through the screen's context.
        Feedback.setContext(context)
    }

    val overlays: List<DataCaptureOverlay> get() = overlayList.toList()

    var scanAreaMargins: MarginsWithUnit = FloatWithUnit(0f, MeasureUnit.DIP).let { MarginsWithUnit(it, it, it, it) }

    var zoomGesture: ZoomGesture? = DoubleTapToZoom { zoomedIn ->
        (dataCaptureContext?.frameSource as? Camera)?.let { camera ->
            camera.applySettings(camera.settings.copy().apply { zoomFactor = if (zoomedIn) zoomGestureZoomFactor else 1f })
        }
    }

    private val doubleTap = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (width > 0 && height > 0) overlays.filterIsInstance<AlviViaBasicOverlay>().forEach { it.onTap(e.x / width, e.y / height) }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            (zoomGesture as? DoubleTapToZoom)?.toggle()
            return true
        }
    })

    fun addOverlay(overlay: DataCaptureOverlay) {
        if (!overlayList.contains(overlay)) overlayList.add(overlay)
    }

    fun removeOverlay(overlay: DataCaptureOverlay) {
        overlayList.remove(overlay)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        doubleTap.onTouchEvent(event)
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context, dataCaptureContext: DataCaptureContext?): DataCaptureView =
            DataCaptureView(context, dataCaptureContext)
    }
}
