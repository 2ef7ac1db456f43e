/*
 * Snapshot event carrying the render thread's FrameRenderState at one moment.
 */
package telemetry

class ThreadStateSnapshotEvent(
        private val threadState: FrameRenderState,
) : Event()
