/*
 * Immutable snapshot of a frame render loop. It captures rendering, frame source, pending
 * Choreographer request and preview surface flags, the last frame time, the GL thread subscription
 * count and the related handles.
 */
package telemetry

import android.graphics.SurfaceTexture
import android.view.Choreographer

class FrameRenderState(
    private val isRenderingFrames: Boolean,
    private val isFrameSourceConnected: Boolean,
    private val choreographerRequestInProcess: Boolean,
    private val previewSurfaceSet: Boolean,
    private val previousRenderedFrameTimeNanos: Long,
    private val glRenderThreadSubscriptions: Int,
    private val choreographer: Choreographer?,
    private val cameraSurfaceTexture: SurfaceTexture?,
)
