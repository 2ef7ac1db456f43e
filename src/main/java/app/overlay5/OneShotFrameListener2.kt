package app.overlay5

import app.source.FrameSource
import app.source.FrameSourceListener
import com.belritra.datacapture.core.data.a_2
import com.belritra.datacapture.core.source.FrameSourceState

/**
 * Hands the first frame with a non-empty image to [block] while the source is on,
 * then unregisters itself from the source.
 */
internal class OneShotFrameListener2(
    private val block: (a_2) -> Unit,
) : FrameSourceListener {

    override fun onAttached(frameSource: FrameSource) {
        super.onAttached(frameSource)
    }

    override fun onDetached(frameSource: FrameSource) {
        super.onDetached(frameSource)
    }

    override fun onStateChanged(frameSource: FrameSource?, state: FrameSourceState?) {
        super.onStateChanged(frameSource, state)
    }

    override fun onFrameAvailable(frameSource: FrameSource, frame: a_2) {
        // Frames while the source is not ON are skipped without unregistering, so the listener
        // keeps waiting.
        if (frameSource.state != FrameSourceState.ON) return
        val bufferSize = frame.a()
        // Both values must be positive; a frame failing either check is dropped and the listener
        // stays registered.
        if (bufferSize.a() <= 0) return
        if (bufferSize.b() <= 0) return
        // Removal comes before block, so a frame delivered while block runs is not handed over
        // again.
        frameSource.removeListener(this)
        block(frame)
    }
}
