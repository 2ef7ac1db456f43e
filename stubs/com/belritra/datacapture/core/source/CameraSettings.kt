// Stand-in for the barcode-scanning SDK's CameraSettings (W7.g_2 / W7.CameraSettings in the tree):
// zoom, resolution and named properties that a Camera applies.
package com.belritra.datacapture.core.source

class CameraSettings {
    var zoomFactor: Float = 1f
    /** The zoom factor the view's zoom gesture switches to. */
    var zoomGestureZoomFactor: Float = 2f
    var preferredResolution: VideoResolution = VideoResolution.AUTO
    private val properties = mutableMapOf<String, Any>()

    fun setProperty(name: String, value: Any) {
        properties[name] = value
    }

    fun getProperty(name: String): Any? = properties[name]

    fun copy(): CameraSettings = CameraSettings().also {
        it.zoomFactor = zoomFactor
        it.zoomGestureZoomFactor = zoomGestureZoomFactor
        it.preferredResolution = preferredResolution
        it.properties.putAll(properties)
    }
}
