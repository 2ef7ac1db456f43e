package app.scanner.ui

import b8.h_2
import b8.i_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ZoomGestureHandler : i_2 {

    /**
     * One buffer slot lets tryEmit succeed while a collector is busy; with no collector, events
     * are dropped.
     */
    private val zoomFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    override fun a(zoomGesture: h_2) {
        zoomFlow.tryEmit(true)
    }

    override fun b(zoomGesture: h_2) {
        zoomFlow.tryEmit(false)
    }

    fun getZoomFlow(): Flow<Boolean> = zoomFlow

}
