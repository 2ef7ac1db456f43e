// Stand-in for the barcode-scanning SDK's FrameSource (com.belritra.datacapture.core.source): what
// a DataCaptureContext gets its frames from.
package com.belritra.datacapture.core.source

import com.belritra.datacapture.core.capture.DataCaptureContext

interface FrameSource {
    val currentState: FrameSourceState

    fun switchToDesiredState(state: FrameSourceState, whenDone: ((Boolean) -> Unit)? = null)

    fun addContext(context: DataCaptureContext)

    fun removeContext(context: DataCaptureContext)
}
