package gestures

import android.graphics.PointF
import com.syntellia.syremex.api.FLKey

/**
 * What the gesture detector asks of the keyboard: its distance and time units, the key under a
 * point, and the handler that receives each gesture step.
 */
interface KeyboardEventListener {
    val unitX: Float
    val unitY: Float
    val dragAndHoldLengthPx: Float
    val longPressTimeout: Long
    val dragToDeleteEnabled: Boolean
    val dragAndHoldTimeout: Long

    fun onPressStarted()
    fun onCapsLockTriggered()
    fun onComposerInvalidated()
    fun isShiftTransition(key: FLKey?, otherKey: FLKey?): Boolean
    fun isRegularKey(key: FLKey?): Boolean
    fun isDeleteKey(key: FLKey?): Boolean
    fun findKey(point: PointF): FLKey?
    fun onTouchEvent(event: GestureEvent): Boolean
}
