// Stand-in for the barcode-scanning SDK's selection mode (l7.c_2 in the tree). Each frame of the
// context's camera is decoded by ZXing; the selection type decides which of the codes of the
// enabled symbologies (all, when none is enabled) become selected, and the listeners hear each
// selection.
package com.belritra.datacapture.barcode.selection.capture

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.selection.feedback.GaldeTraFeedback
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.internal.sdk.frames.DecodedBarcode
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.VideoResolution
import java.util.concurrent.CopyOnWriteArrayList

class GaldeTra private constructor(settings: GaldeTraSettings) : DataCaptureMode {

    private val listeners = CopyOnWriteArrayList<GaldeTraListener>()
    private val selected = mutableListOf<Barcode>()
    private val lastSelected = mutableMapOf<String, Long>()

    @Volatile
    override var isEnabled: Boolean = true

    override var dataCaptureContext: DataCaptureContext? = null
        private set

    var settings: GaldeTraSettings = settings
        private set

    var feedback: GaldeTraFeedback = GaldeTraFeedback()

    fun addListener(listener: GaldeTraListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: GaldeTraListener) {
        listeners.remove(listener)
    }

    fun applySettings(settings: GaldeTraSettings, whenDone: Runnable? = null) {
        this.settings = settings
        whenDone?.run()
    }

    override fun attachTo(context: DataCaptureContext?) {
        dataCaptureContext = context
    }

    @Synchronized
    override fun processFrame(frame: ImageFrame) {
        val enabled = settings.enabledSymbologies
        val codes = frame.barcodes().filter { enabled.isEmpty() || it.symbology in enabled }
        when (val type = settings.selectionType) {
            is GaldeTraTapSelection -> select(codes, frame)
            is GaldeTraAimerSelection -> {
                val buffer = frame.nativeFrameData.imageBuffer
                val centre = buffer.width / 2f to buffer.height / 2f
                val nearest = codes.minByOrNull { code -> distance(code, centre) }
                if (nearest != null && type.selectionStrategy is GaldeTraAutoSelectionStrategy) select(listOf(nearest), frame)
            }
        }
    }

    private fun distance(code: DecodedBarcode, centre: Pair<Float, Float>): Float {
        if (code.corners.isEmpty()) return Float.MAX_VALUE
        val x = code.corners.map { it.first }.average().toFloat()
        val y = code.corners.map { it.second }.average().toFloat()
        return (x - centre.first) * (x - centre.first) + (y - centre.second) * (y - centre.second)
    }

    private fun select(codes: List<DecodedBarcode>, frame: ImageFrame) {
        if (!isEnabled) return
        val now = System.currentTimeMillis()
        val newly = codes.filter { code ->
            val key = code.symbology.name + ":" + code.data
            val last = lastSelected[key]
            val pass = last == null || now - last >= settings.codeDuplicateFilter
            if (pass) lastSelected[key] = now
            pass
        }.map { Barcode(it.data, it.rawData, it.symbology, it.symbolCount) }
        if (newly.isEmpty()) return
        selected.addAll(newly)
        feedback.selection.emit()
        val session = GaldeTraSession(selected.toList(), newly)
        listeners.forEach { it.onSelectionUpdated(this, session, frame) }
    }

    companion object {
        /** Creates the mode and, given a context, adds it to that context. */
        @JvmStatic
        fun forDataCaptureContext(context: DataCaptureContext?, settings: GaldeTraSettings): GaldeTra =
            GaldeTra(settings).also { context?.addMode(it) }

        @JvmStatic
        fun createRecommendedCameraSettings(): CameraSettings = CameraSettings().apply {
            preferredResolution = VideoResolution.FULL_HD
        }
    }
}
