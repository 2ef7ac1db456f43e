/*
 * Turns the capture view's zoom callbacks into a Boolean flow: true for zoom in, false for zoom
 * out.
 */
package app.scanner.ui

import com.belritra.datacapture.core.ui.gesture.ZoomGesture
import com.belritra.datacapture.core.ui.gesture.ZoomGestureListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ZoomGestureHandler : ZoomGestureListener {

    /**
     * With no replay, tryEmit never suspends. Events with no collector are dropped, as are events
     * once the single extra slot is full.
     */
    private val zoomFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    override fun onZoomInGesture(zoomGesture: ZoomGesture) {
        zoomFlow.tryEmit(true)
    }

    override fun onZoomOutGesture(zoomGesture: ZoomGesture) {
        zoomFlow.tryEmit(false)
    }

    fun getZoomFlow(): Flow<Boolean> = zoomFlow

}
