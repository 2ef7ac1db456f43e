package co.quavinia.syremex.core.keyboard

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.annotation.Keep

/**
 * An overlay that is attached to a container and receives touch events.
 */
@Keep
interface KeyboardOverlay {

    /**
     * Follows Android touch handling, where returning true marks the event as consumed.
     */
    fun onTouchEvent(event: MotionEvent): Boolean

    fun onAttached(container: ViewGroup)

    fun onDetached()

}
