package gestures

import android.graphics.PointF
import android.graphics.RectF
import co.quavinia.syremex.core.api.PressPosition
import com.syremex.keyboard.sdk.gesture.GestureType
import com.syntellia.syremex.api.FLKey
import keyboard.keyBounds
import kotlin.math.PI
import kotlin.math.atan2

/**
 * One step of a touch gesture on the keyboard: where it started, where the pointer is now and
 * the keys under both points.
 */
class GestureEvent(
    val type: GestureType,
    val start: Press,
    val current: Press,
    val downTime: Long,
    val eventTime: Long,
) {
    data class Press(val point: PointF, val key: FLKey?)

    val duration: Long get() = eventTime - downTime

    val startX: Float get() = start.point.x

    val endX: Float get() = current.point.x

    /**
     * Direction from the start point to the current one in radians, 0 to 2π counter-clockwise
     * from east, with up on the screen as north.
     */
    val angle: Double
        get() {
            val angle = atan2((start.point.y - current.point.y).toDouble(), (current.point.x - start.point.x).toDouble())
            return if (angle < 0) angle + 2 * PI else angle
        }

    val pressPosition: PressPosition
        get() = PressPosition(duration, start.point, current.point, start.key?.keyBounds() ?: RectF())

    fun end(): Press = current

    fun pressData(): Press = current
}
