/*
 * Event carrying a single FrameRenderState snapshot of the render thread.
 */
package telemetry

class ThreadStateEvent(
    private val threadState: FrameRenderState,
) : Event()
