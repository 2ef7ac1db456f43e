// Stand-in for the barcode-scanning SDK's DataCaptureContext and its Builder (v7.d_2 / v7.e_2 in
// the tree). It holds the licence key, the modes and the frame source; every frame the source
// produces is handed to the modes that are enabled, and kept for the views that show it.
package com.belritra.datacapture.core.capture

import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame
import com.belritra.datacapture.core.source.FrameSource
import java.util.concurrent.CopyOnWriteArrayList

class DataCaptureContext private constructor(
    val licenseKey: String,
    val settings: DataCaptureContextSettings,
    val deviceName: String?,
) {
    private val modes = CopyOnWriteArrayList<DataCaptureMode>()

    var frameSource: FrameSource? = null
        private set

    fun addMode(mode: DataCaptureMode) {
        if (!modes.contains(mode)) {
            modes.add(mode)
            mode.attachTo(this)
        }
    }

    fun removeMode(mode: DataCaptureMode) {
        if (modes.remove(mode)) mode.attachTo(null)
    }

    /** Sets (or, with null, clears) the frame source; whenDone runs once the switch is made. */
    fun setFrameSource(source: FrameSource?, whenDone: Runnable? = null) {
        frameSource?.removeContext(this)
        frameSource = source
        source?.addContext(this)
        whenDone?.run()
    }

    /** The frame handed over last: what a view of this context shows as the camera's preview. */
    @Volatile
    var lastFrame: ImageFrame? = null
        private set

    /** Told of each new frame (the views showing the preview). */
    internal val frameListeners = CopyOnWriteArrayList<() -> Unit>()

    /** True when some added mode is enabled, so a frame would be processed. */
    fun wantsFrames(): Boolean = modes.any { it.isEnabled }

    fun onFrame(frame: ImageFrame) {
        lastFrame = frame
        frameListeners.forEach { it() }
        modes.filter { it.isEnabled }.forEach { it.processFrame(frame) }
    }

    class Builder internal constructor(private val licenseKey: String) {
        private var settings = DataCaptureContextSettings()
        private var deviceName: String? = null

        fun settings(settings: DataCaptureContextSettings): Builder = apply { this.settings = settings }

        fun deviceName(deviceName: String): Builder = apply { this.deviceName = deviceName }

        fun build(): DataCaptureContext = DataCaptureContext(licenseKey, settings, deviceName)
    }

    companion object {
        @JvmStatic
        fun builder(licenseKey: String): Builder = Builder(licenseKey)

        @JvmStatic
        fun forLicenseKey(licenseKey: String): DataCaptureContext = builder(licenseKey).build()
    }
}
