/*
 * Update event carrying a changed FrameRenderState for the render thread.
 */
package telemetry

class ThreadStateUpdateEvent(
        private val threadState: FrameRenderState,
) : Event()
