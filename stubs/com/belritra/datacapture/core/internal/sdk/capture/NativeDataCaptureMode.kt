// Stand-in for the barcode-scanning SDK's native data capture mode (JNI wrapper): what a context
// hands each camera frame to.
package com.belritra.datacapture.core.internal.sdk.capture

import com.belritra.datacapture.core.internal.sdk.frames.ImageFrame

abstract class NativeDataCaptureMode {
    abstract fun processFrame(frame: ImageFrame)
}
