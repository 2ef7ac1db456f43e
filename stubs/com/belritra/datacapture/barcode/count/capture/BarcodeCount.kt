// Stand-in for the barcode-scanning SDK's count mode (com.belritra.datacapture.barcode.count.capture,
// its settings obfuscated in the tree as h_2). Each frame of the context's camera is decoded by
// ZXing; the codes of the enabled symbologies (all, when none is enabled) not counted yet are added
// to the count, and the listeners hear a scan with every code counted since the last reset (or since
// the mode was last removed from its context: that ends the session). The capture list and the
// additional barcodes (counted in an earlier session) are kept for the count view.
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.capture.DataCaptureMode
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.VideoResolution
import java.util.concurrent.CopyOnWriteArrayList

class BarcodeCount private constructor(settings: BarcodeCountSettings) : DataCaptureMode {

    private val listeners = CopyOnWriteArrayList<BarcodeCountListener>()
    private val counted = LinkedHashMap<String, Barcode>()

    @Volatile
    override var isEnabled: Boolean = true

    override var dataCaptureContext: DataCaptureContext? = null
        private set

    var settings: BarcodeCountSettings = settings
        private set

    var captureList: BarcodeCountCaptureList? = null
        private set

    var additionalBarcodes: List<Barcode> = emptyList()
        private set

    fun setBarcodeCountCaptureList(list: BarcodeCountCaptureList) {
        captureList = list
    }

    fun setAdditionalBarcodes(barcodes: List<Barcode>) {
        additionalBarcodes = barcodes
    }

    fun addListener(listener: BarcodeCountListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: BarcodeCountListener) {
        listeners.remove(listener)
    }

    fun applySettings(settings: BarcodeCountSettings, whenDone: Runnable? = null) {
        this.settings = settings
        whenDone?.run()
    }

    /** The codes counted since the last reset, in the order they were first seen. */
    val countedBarcodes: List<Barcode>
        @Synchronized get() = counted.values.toList()

    /** Forgets every code counted so far. */
    @Synchronized
    fun reset() {
        counted.clear()
    }

    override fun attachTo(context: DataCaptureContext?) {
        if (context == null) reset()
        dataCaptureContext = context
    }

    @Synchronized
    override fun processFrame(frame: ImageFrame) {
        val enabled = settings.enabledSymbologies
        var added = false
        frame.barcodes().filter { enabled.isEmpty() || it.symbology in enabled }.forEach { code ->
            val key = code.symbology.name + ":" + code.data
            if (key !in counted) {
                counted[key] = Barcode(code.data, code.rawData, code.symbology, code.symbolCount)
                added = true
            }
        }
        if (!isEnabled || !added) return
        val session = BarcodeCountSession(counted.values.toList())
        listeners.forEach { it.onScan(this, session, frame) }
    }

    companion object {
        /** Creates the mode and, given a context, adds it to that context. */
        @JvmStatic
        fun forDataCaptureContext(context: DataCaptureContext?, settings: BarcodeCountSettings): BarcodeCount =
            BarcodeCount(settings).also { context?.addMode(it) }

        @JvmStatic
        fun createRecommendedCameraSettings(): CameraSettings = CameraSettings().apply {
            preferredResolution = VideoResolution.UHD4K
        }
    }
}
