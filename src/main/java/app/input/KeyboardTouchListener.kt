package app.input

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import co.quavinia.syremex.core.keyboard.KeyboardController2

/**
 * Hands the keyboard panel's touches to the gesture controller's detector.
 */
internal class KeyboardTouchListener(private val controller: KeyboardController2) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean =
        controller.gestureDetector.onTouchEvent(event)
}
