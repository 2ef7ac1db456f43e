/*
 * Implements a focus strategy that returns through the callback in every case. If barcodeCount.x()
 * is true and the frame source is a Camera, it first triggers autofocus and waits w() milliseconds
 * before calling back. Otherwise the callback runs immediately.
 */
package app.overlay5

import android.os.Handler
import android.os.Looper
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import app.focus.FocusStrategy
import app.camera.Camera

class AutoFocusTrigger(
    private val barcodeCount: BarcodeCount,
    private val handler: Handler,
) : FocusStrategy {
    /**
     * The convenience constructor posts to the main looper, so the delayed callback runs on the
     * main thread.
     */
    constructor(barcodeCount: BarcodeCount) : this(barcodeCount, Handler(Looper.getMainLooper()))

    override fun triggerFocus(onFocus: () -> Unit) {
        if (!barcodeCount.x()) {
            onFocus()
            return
        }

        // The safe cast yields null both when there is no frame source and when the frame source
        // is not a Camera.
        val frameSource = barcodeCount.b()?.getFrameSource() as? Camera
        if (frameSource == null) {
            onFocus()
        } else {
            frameSource.getCameraControl().triggerAutoFocus()
            // Give the camera time to focus before calling back.
            handler.postDelayed({ onFocus() }, barcodeCount.w().toLong())
        }
    }
}
