// Stand-in for the barcode-scanning SDK's Camera (W7.c_2 in the tree). The camera is a device that
// can't be had here, so its frames are image files: the system property
// "belritra.camera.frames" (or the environment variable BELRITRA_CAMERA_FRAMES) names files or
// folders, separated by the path separator. While the camera is ON and an attached context has an
// enabled mode, each picture is handed to the context as one frame, every
// "belritra.camera.frameIntervalMs" ms (default 300); the pictures are shown once per switch-on
// ("belritra.camera.loop=true" repeats them).
package com.belritra.datacapture.core.source

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.internal.sdk.frames.ImageFrames
import java.util.concurrent.CopyOnWriteArrayList

class Camera private constructor(val position: CameraPosition, settings: CameraSettings?) : FrameSource {

    private val contexts = CopyOnWriteArrayList<DataCaptureContext>()

    @Volatile
    override var currentState: FrameSourceState = FrameSourceState.OFF
        private set

    @Volatile
    var desiredTorchState: TorchState = TorchState.OFF

    var settings: CameraSettings = settings ?: CameraSettings()
        private set

    /** The stand-in's cameras have no flash unit of their own; a torch setting is only kept. */
    val isTorchAvailable: Boolean get() = position == CameraPosition.WORLD_FACING

    @Volatile
    private var feeder: Thread? = null

    fun applySettings(settings: CameraSettings, whenDone: Runnable? = null) {
        this.settings = settings
        whenDone?.run()
    }

    override fun switchToDesiredState(state: FrameSourceState, whenDone: ((Boolean) -> Unit)?) {
        currentState = state
        if (state == FrameSourceState.ON) startFeeding() else stopFeeding()
        whenDone?.invoke(true)
    }

    override fun addContext(context: DataCaptureContext) {
        if (!contexts.contains(context)) contexts.add(context)
    }

    override fun removeContext(context: DataCaptureContext) {
        contexts.remove(context)
    }

    private fun startFeeding() {
        if (feeder != null) return
        feeder = Thread({ feed() }, "camera-${position.name.lowercase()}").apply {
            isDaemon = true
            start()
        }
    }

    private fun stopFeeding() {
        feeder?.interrupt()
        feeder = null
    }

    private fun feed() {
        val files = ImageFrames.configuredFiles()
        val interval = System.getProperty("belritra.camera.frameIntervalMs")?.toLongOrNull() ?: 300L
        val loop = System.getProperty("belritra.camera.loop").toBoolean()
        var index = 0
        try {
            while (currentState == FrameSourceState.ON && files.isNotEmpty() && (loop || index < files.size)) {
                Thread.sleep(interval)
                val receivers = contexts.filter { it.wantsFrames() }
                if (receivers.isEmpty()) continue
                val frame = ImageFrames.load(files[index % files.size]) ?: run { index++; null } ?: continue
                receivers.forEach { it.onFrame(frame) }
                index++
            }
        } catch (_: InterruptedException) {
        }
    }

    companion object {
        private val cameras = mutableMapOf<CameraPosition, Camera>()

        /** The device's camera at the given position (one per position), with the given settings. */
        @JvmStatic
        fun getCamera(position: CameraPosition, settings: CameraSettings? = null): Camera = synchronized(cameras) {
            val pos = if (position == CameraPosition.UNSPECIFIED) CameraPosition.WORLD_FACING else position
            cameras.getOrPut(pos) { Camera(pos, settings) }.also { camera -> settings?.let { camera.applySettings(it) } }
        }

        @JvmStatic
        fun getDefaultCamera(settings: CameraSettings? = null): Camera = getCamera(CameraPosition.WORLD_FACING, settings)
    }
}
