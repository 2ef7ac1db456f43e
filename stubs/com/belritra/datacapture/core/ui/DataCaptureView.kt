// Stand-in for the barcode-scanning SDK's DataCaptureView (com.belritra.datacapture.core.ui): a
// plain view in place of the camera preview that shows the frame its context read last (dark while
// there is none), scaled to fill it. It keeps its overlays and scan-area margins, a
// single tap goes to its tracking overlays, a double tap is its zoom gesture (the camera of its context zooms to its gesture zoom and back), and it hands
// its context to the scan feedback.
package com.belritra.datacapture.core.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MarginsWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame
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
        setBackgroundColor(Color.BLACK)
        setWillNotDraw(false)
    }

    private var shownFrame: ImageFrame? = null
    private var picture: Bitmap? = null
    private val frameListener = { postInvalidate() }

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

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dataCaptureContext?.frameListeners?.add(frameListener)
    }

    override fun onDetachedFromWindow() {
        dataCaptureContext?.frameListeners?.remove(frameListener)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = dataCaptureContext?.lastFrame ?: return
        if (frame !== shownFrame) {
            // The frame's grey levels, as the camera read them.
            val buffer = frame.nativeFrameData.imageBuffer
            val luminance = frame.nativeFrameData.luminance
            val pixels = IntArray(luminance.size) { (luminance[it].toInt() and 0xff).let { l -> Color.rgb(l, l, l) } }
            picture = Bitmap.createBitmap(pixels, buffer.width, buffer.height, Bitmap.Config.ARGB_8888)
            shownFrame = frame
        }
        val bitmap = picture ?: return
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val left = (width - bitmap.width * scale) / 2
        val top = (height - bitmap.height * scale) / 2
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + bitmap.width * scale, top + bitmap.height * scale), null)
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
