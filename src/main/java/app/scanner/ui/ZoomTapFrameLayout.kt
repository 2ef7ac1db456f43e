/*
 * FrameLayout that reports confirmed single taps through a settable callback. Touch events still
 * go to its children.
 */
package app.scanner.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

class ZoomTapFrameLayout(context: Context) : FrameLayout(context) {

    private var onTap: () -> Unit = { }

    private val tapListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onTap.invoke()
            return true
        }
    }
    private val gestureDetector = androidx.core.view.GestureDetectorCompat(context, tapListener)

    fun setOnTap(onTap: () -> Unit) {
        this.onTap = onTap
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true takes the rest of the gesture away from children. Otherwise the event
        // passes through, and the detector still sees every event.
        if (gestureDetector.onTouchEvent(ev)) return true
        return super.onInterceptTouchEvent(ev)
    }
}
