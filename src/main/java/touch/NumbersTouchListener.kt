package touch

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import co.quavinia.syremex.core.topbar.extensions.TopBarExtensionController
import com.syremex.keyboard.sdk.gesture.GestureType
import gestures.GestureEvent

/**
 * Turns touches on the top bar's numbers row into key presses: DOWN on a key, then a TAP when
 * the finger lifts on the same key, or UP when it left it.
 */
class NumbersTouchListener(context: Context, private val controller: TopBarExtensionController) : View.OnTouchListener {
    private var start: GestureEvent.Press? = null
    private var downTime = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val point = PointF(event.x, event.y)
        val press = GestureEvent.Press(point, controller.findKeyAt(point))
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                start = press
                downTime = event.eventTime
                controller.handleGesture(GestureEvent(GestureType.DOWN, press, press, downTime, event.eventTime))
            }
            MotionEvent.ACTION_UP -> {
                val from = start ?: return false
                val type = if (from.key != null && from.key == press.key) GestureType.TAP else GestureType.UP
                controller.handleGesture(GestureEvent(type, from, press, downTime, event.eventTime))
                start = null
            }
            MotionEvent.ACTION_CANCEL -> {
                start?.let { from ->
                    controller.handleGesture(GestureEvent(GestureType.UP, from, press, downTime, event.eventTime))
                }
                start = null
            }
        }
        return true
    }
}
