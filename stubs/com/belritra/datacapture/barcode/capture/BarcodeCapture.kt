// Stand-in for the barcode-scanning SDK's BarcodeCapture mode (A6.BarcodeCapture / A6.c_2 in the
// tree). Each frame of the context's camera is decoded by ZXing; the codes of the enabled
// symbologies (all, when none is enabled) that the duplicate filter lets through are candidates;
// as the SDK's capture mode does, one code is recognised per frame (of the candidates, the one
// recognised longest ago) and goes to the listeners as the session's newly recognised barcode.
package com.belritra.datacapture.barcode.capture

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.feedback.BarcodeCaptureFeedback
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.VideoResolution
import java.util.concurrent.CopyOnWriteArrayList

class BarcodeCapture private constructor(settings: BarcodeCaptureSettings) : DataCaptureMode {

    private val listeners = CopyOnWriteArrayList<BarcodeCaptureListener>()
    private val lastSeen = mutableMapOf<String, Long>()
    private val lastRecognised = mutableMapOf<String, Long>()
    private var frameSequenceId = 0L

    @Volatile
    override var isEnabled: Boolean = true

    override var dataCaptureContext: DataCaptureContext? = null
        private set

    var settings: BarcodeCaptureSettings = settings.copy()
        private set

    var feedback: BarcodeCaptureFeedback = BarcodeCaptureFeedback.defaultFeedback()

    fun addListener(listener: BarcodeCaptureListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: BarcodeCaptureListener) {
        listeners.remove(listener)
    }

    fun applySettings(settings: BarcodeCaptureSettings, whenDone: Runnable? = null) {
        this.settings = settings.copy()
        whenDone?.run()
    }

    override fun attachTo(context: DataCaptureContext?) {
        dataCaptureContext = context
    }

    override fun processFrame(frame: ImageFrame) {
        val now = System.currentTimeMillis()
        val enabled = settings.enabledSymbologies
        val barcodes = frame.barcodes()
            .filter { enabled.isEmpty() || it.symbology in enabled }
            .filter { passesDuplicateFilter(it.symbology.name + ":" + it.data, now) }
            .minByOrNull { lastRecognised[it.symbology.name + ":" + it.data] ?: Long.MIN_VALUE }
            ?.also { lastRecognised[it.symbology.name + ":" + it.data] = now }
            .let { listOfNotNull(it) }
            .map { Barcode(it.data, it.rawData, it.symbology, it.symbolCount) }
        if (barcodes.isEmpty() || !isEnabled) return
        val session = BarcodeCaptureSession(barcodes, ++frameSequenceId)
        feedback.success.emit()
        listeners.forEach { it.onBarcodeScanned(this, session, frame) }
    }

    @Synchronized
    private fun passesDuplicateFilter(key: String, now: Long): Boolean {
        val filter = settings.codeDuplicateFilter
        val last = lastSeen[key]
        lastSeen[key] = now
        return when {
            last == null || filter == 0L -> true
            filter < 0 -> false
            else -> now - last >= filter
        }
    }

    companion object {
        /** Creates the mode and, given a context, adds it to that context. */
        @JvmStatic
        fun forDataCaptureContext(context: DataCaptureContext?, settings: BarcodeCaptureSettings): BarcodeCapture =
            BarcodeCapture(settings).also { context?.addMode(it) }

        @JvmStatic
        fun createRecommendedCameraSettings(): CameraSettings = CameraSettings().apply {
            preferredResolution = VideoResolution.FULL_HD
        }
    }
}
