package touch

import android.view.MotionEvent
import android.view.View

/**
 * The keyboard view keeps touches from reaching its panels once a second finger comes down, so a
 * key press is never split across two fingers.
 */
object TouchInterception {
    fun shouldIntercept(view: View, event: MotionEvent): Boolean =
        view.isEnabled && event.pointerCount > 1
}
