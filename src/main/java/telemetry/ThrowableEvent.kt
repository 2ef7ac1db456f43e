/*
 * Event pairing a throwable with a frame time and render state.
 */
package telemetry

class ThrowableEvent(
    private val throwable: Throwable,
    private val frameTimeNanos: Long,
    private val threadState: FrameRenderState,
) : Event()
