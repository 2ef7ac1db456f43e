/*
 * Runs an action once, on the first frame that arrives while its frame source is ON, and ignores
 * frames that arrive while the source is in any other state.
 */
package app.overlay5

import com.belritra.datacapture.core.data.a_2
import com.belritra.datacapture.core.source.FrameSourceState
import framesource.FrameSource
import framesource.FrameSourceListener

class OneShotFrameListener internal constructor(private val action: () -> Unit) : FrameSourceListener {
    override fun onFrameAvailable(frameSource: FrameSource, frame: a_2) {
        if (frameSource.getState() == FrameSourceState.ON) {
            // The listener is removed before the action runs, so a later frame cannot run the
            // action again.
            frameSource.removeListener(this)
            action()
        }
    }
}
