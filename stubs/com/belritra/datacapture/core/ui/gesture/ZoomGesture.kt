// Stand-in for the barcode-scanning SDK's ZoomGesture and ZoomGestureListener (b8.h_2 / b8.i_2 in
// the tree). A DataCaptureView's zoom gesture is a double tap, which zooms in and out in turn; the
// listeners hear each step and the view's camera takes the zoom factor.
package com.belritra.datacapture.core.ui.gesture

import java.util.concurrent.CopyOnWriteArrayList

interface ZoomGestureListener {
    fun onZoomInGesture(zoomGesture: ZoomGesture) {}

    fun onZoomOutGesture(zoomGesture: ZoomGesture) {}
}

interface ZoomGesture {
    fun addListener(listener: ZoomGestureListener)

    fun removeListener(listener: ZoomGestureListener)

    fun triggerZoomIn()

    fun triggerZoomOut()
}

class DoubleTapToZoom internal constructor(private val onZoom: (zoomedIn: Boolean) -> Unit) : ZoomGesture {
    private val listeners = CopyOnWriteArrayList<ZoomGestureListener>()

    var isZoomedIn: Boolean = false
        private set

    constructor() : this({})

    override fun addListener(listener: ZoomGestureListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: ZoomGestureListener) {
        listeners.remove(listener)
    }

    override fun triggerZoomIn() {
        isZoomedIn = true
        onZoom(true)
        listeners.forEach { it.onZoomInGesture(this) }
    }

    override fun triggerZoomOut() {
        isZoomedIn = false
        onZoom(false)
        listeners.forEach { it.onZoomOutGesture(this) }
    }

    fun toggle() {
        if (isZoomedIn) triggerZoomOut() else triggerZoomIn()
    }
}
