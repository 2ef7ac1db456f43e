// Stand-in for the barcode-scanning SDK's DataCaptureMode (com.belritra.datacapture.core.capture),
// obfuscated in the tree as v7.m_2: a capture mode that a DataCaptureContext feeds with frames.
package com.belritra.datacapture.core.capture

import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame

interface DataCaptureMode {
    var isEnabled: Boolean

    val dataCaptureContext: DataCaptureContext?

    /** Called by the context for each camera frame while the mode is added and enabled. */
    fun processFrame(frame: ImageFrame)

    /** Called by the context when the mode is added to or removed from it. */
    fun attachTo(context: DataCaptureContext?)
}
