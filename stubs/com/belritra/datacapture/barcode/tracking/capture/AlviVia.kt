// Stand-in for the barcode-scanning SDK's tracking mode (x6.c_2 in the tree). Each frame of the
// context's camera is decoded by ZXing; the codes of the enabled symbologies (all, when none is
// enabled) are the tracked codes of that frame, a code keeping its identifier while it is seen
// in consecutive frames; the listeners hear every frame's session. A tap at a point of the view
// (as fractions of its size) finds the code seen there.
package com.belritra.datacapture.barcode.tracking.capture

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.VideoResolution
import java.util.concurrent.CopyOnWriteArrayList

class AlviVia private constructor(settings: AlviViaSettings) : DataCaptureMode {

    private val listeners = CopyOnWriteArrayList<AlviViaListener>()
    private var tracked = mapOf<String, TrackedBarcode>()
    private var nextIdentifier = 0

    @Volatile
    override var isEnabled: Boolean = true

    override var dataCaptureContext: DataCaptureContext? = null
        private set

    var settings: AlviViaSettings = settings
        private set

    fun addListener(listener: AlviViaListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: AlviViaListener) {
        listeners.remove(listener)
    }

    fun applySettings(settings: AlviViaSettings, whenDone: Runnable? = null) {
        this.settings = settings
        whenDone?.run()
    }

    override fun attachTo(context: DataCaptureContext?) {
        dataCaptureContext = context
    }

    @Synchronized
    override fun processFrame(frame: ImageFrame) {
        val enabled = settings.enabledSymbologies
        val now = frame.barcodes().filter { enabled.isEmpty() || it.symbology in enabled }.associate { code ->
            val key = code.symbology.name + ":" + code.data
            val buffer = frame.nativeFrameData.imageBuffer
            key to (tracked[key] ?: TrackedBarcode(nextIdentifier++, Barcode(code.data, code.rawData, code.symbology, code.symbolCount)))
                .apply { location = code.corners.map { (x, y) -> x / buffer.width to y / buffer.height } }
        }
        tracked = now
        if (!isEnabled) return
        val session = AlviViaSession(now.values.associateBy { it.identifier })
        listeners.forEach { it.onSessionUpdated(this, session, frame) }
    }

    /** The tracked code at (x, y), fractions of the view: the one whose corners' box, widened by a tenth of the view, holds the point. */
    fun trackedBarcodeAt(x: Float, y: Float): TrackedBarcode? = tracked.values.firstOrNull { code ->
        code.location.isNotEmpty() &&
            x in code.location.minOf { it.first } - 0.1f..code.location.maxOf { it.first } + 0.1f &&
            y in code.location.minOf { it.second } - 0.1f..code.location.maxOf { it.second } + 0.1f
    }

    companion object {
        /** Creates the mode and, given a context, adds it to that context. */
        @JvmStatic
        fun forDataCaptureContext(context: DataCaptureContext?, settings: AlviViaSettings): AlviVia =
            AlviVia(settings).also { context?.addMode(it) }

        @JvmStatic
        fun createRecommendedCameraSettings(): CameraSettings = CameraSettings().apply {
            preferredResolution = VideoResolution.UHD4K
        }
    }
}
