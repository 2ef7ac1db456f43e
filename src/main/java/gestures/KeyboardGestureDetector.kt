package gestures

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.syremex.keyboard.sdk.gesture.GestureType
import kotlin.math.abs

/**
 * Turns the keyboard's touch stream into gesture steps for the listener: DOWN, MOVE and HOVER
 * while the finger moves, HOLD and LONG_HOLD when it rests, REPEAT on a held delete key, and on
 * release either UP, a DOUBLE_TAP on the same key, or a swipe when a quick flick travelled more
 * than one unit.
 */
class KeyboardGestureDetector(context: Context, private val listener: KeyboardEventListener) {

    /**
     * The steps of the current gesture, in order. Cleared when a gesture starts or is dropped.
     */
    val trackedEvents = mutableListOf<GestureEvent>()

    private val handler = Handler(Looper.getMainLooper())
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var start: GestureEvent.Press? = null
    private var current: GestureEvent.Press? = null
    private var downTime = 0L
    private var held = false
    private var moveHandled = false
    private var lastTapKeyId: Int? = null
    private var lastTapTime = 0L

    private val hold = Runnable {
        held = true
        dispatch(GestureType.HOLD, SystemClock.uptimeMillis())
        handler.postDelayed(longHold, listener.longPressTimeout)
    }
    private val longHold = Runnable { dispatch(GestureType.LONG_HOLD, SystemClock.uptimeMillis()) }
    private val repeat = object : Runnable {
        override fun run() {
            held = true
            dispatch(GestureType.REPEAT, SystemClock.uptimeMillis())
            handler.postDelayed(this, REPEAT_INTERVAL)
        }
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val point = PointF(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                cancelTimers()
                trackedEvents.clear()
                held = false
                moveHandled = false
                downTime = event.eventTime
                val press = GestureEvent.Press(point, listener.findKey(point))
                start = press
                current = press
                listener.onPressStarted()
                dispatch(GestureType.DOWN, event.eventTime)
                if (listener.isDeleteKey(press.key)) {
                    handler.postDelayed(repeat, listener.longPressTimeout)
                } else {
                    handler.postDelayed(hold, listener.longPressTimeout)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val from = start ?: return false
                val previousKey = current?.key
                current = GestureEvent.Press(point, listener.findKey(point))
                if (!held && distance(from.point, point) > touchSlop) cancelTimers()
                // A quick flick is a swipe gesture: its moves are not offered, so they cannot
                // start swipe typing. A finger that stays down longer traces.
                val handled = (held || event.eventTime - downTime >= FLICK_TIMEOUT) && dispatch(GestureType.MOVE, event.eventTime)
                moveHandled = moveHandled || handled
                if (!handled && !held && current?.key != previousKey) dispatch(GestureType.HOVER, event.eventTime)
            }
            MotionEvent.ACTION_UP -> {
                val from = start ?: return false
                current = GestureEvent.Press(point, listener.findKey(point))
                cancelTimers()
                val dx = point.x - from.point.x
                val dy = point.y - from.point.y
                val swipe = when {
                    held -> null
                    abs(dx) >= abs(dy) && abs(dx) > listener.unitX -> if (dx < 0) GestureType.SWIPE_LEFT else GestureType.SWIPE_RIGHT
                    abs(dy) > abs(dx) && abs(dy) > listener.unitY -> if (dy < 0) GestureType.SWIPE_UP else GestureType.SWIPE_DOWN
                    else -> null
                }
                // A finger that moved far is a swipe unless a move already started its own gesture
                // (swipe typing, trackpad, a hold popup, a flick), which then receives the UP.
                if (swipe != null && !moveHandled) {
                    dispatch(swipe, event.eventTime)
                } else {
                    dispatch(GestureType.UP, event.eventTime)
                }
                if (swipe == null && !held) {
                    val key = from.key
                    if (key != null && key.id == lastTapKeyId && event.eventTime - lastTapTime < DOUBLE_TAP_TIMEOUT) {
                        dispatch(GestureType.DOUBLE_TAP, event.eventTime)
                        lastTapKeyId = null
                    } else {
                        lastTapKeyId = key?.id
                        lastTapTime = event.eventTime
                    }
                }
                start = null
            }
            MotionEvent.ACTION_CANCEL -> {
                cancelTimers()
                if (start != null) dispatch(GestureType.CLEAR, event.eventTime)
                start = null
                trackedEvents.clear()
            }
        }
        return true
    }

    private fun dispatch(type: GestureType, eventTime: Long): Boolean {
        val from = start ?: return false
        val to = current ?: from
        val event = GestureEvent(type, from, to, downTime, eventTime)
        trackedEvents.add(event)
        return listener.onTouchEvent(event)
    }

    private fun cancelTimers() {
        handler.removeCallbacks(hold)
        handler.removeCallbacks(longHold)
        handler.removeCallbacks(repeat)
    }

    private fun distance(a: PointF, b: PointF): Float = PointF.length(a.x - b.x, a.y - b.y)

    companion object {
        private const val REPEAT_INTERVAL = 50L
        private const val DOUBLE_TAP_TIMEOUT = 300L
        private const val FLICK_TIMEOUT = 150L
    }
}
