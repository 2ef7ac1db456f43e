/*
 * Sends single taps, double taps and long presses to one callback, and reports single and double
 * taps as handled.
 */
package app.notification

import android.view.GestureDetector
import android.view.MotionEvent

class TapCallbackListener(private val callback: () -> Unit) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(event: MotionEvent) = onSingleTapConfirmed(event)

    override fun onLongPress(event: MotionEvent) = callback()

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        callback()
        return true
    }
}
