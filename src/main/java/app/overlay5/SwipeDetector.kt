/*
 * Classifies a touch from start to end point as a click or a drag in one of four directions.
 * Movement shorter than the touch slop is a CLICK. Otherwise the larger axis decides the
 * direction, using screen coordinates where y grows downward.
 */
package app.overlay5

import android.content.Context
import android.graphics.PointF
import android.view.ViewConfiguration
import com.belritra.datacapture.barcode.pc_2
import kotlin.math.abs

class SwipeDetector(touchSlop: Int) {
    /**
     * Squared so that distances can be compared without a square root; a slop of 8 gives 64.
     */
    private val slopSquared: Int = touchSlop * touchSlop

    /**
     * Takes the slop from the device's scaled touch slop.
     */
    constructor(context: Context) : this(ViewConfiguration.get(context).scaledTouchSlop)

    fun detectSwipe(start: PointF, end: PointF): pc_2 {
        val dx = end.x - start.x
        val dy = end.y - start.y
        val distanceSquared = (dx * dx) + (dy * dy)
        // For example, dx 3 and dy 4 give 25, which is below 64, so the result is CLICK.
        if (distanceSquared < slopSquared) {
            return pc_2.CLICK
        }
        val absDx = abs(dx)
        val absDy = abs(dy)
        // Ties favor the horizontal, and zero dx counts as rightward: dx 10 with dy -10 gives
        // DRAG_RIGHT, while dx -5 with dy 20 gives DRAG_DOWN.
        if (dx >= 0f) {
            if (dy >= 0f) {
                if (absDx >= absDy) {
                    return pc_2.DRAG_RIGHT
                } else {
                    return pc_2.DRAG_DOWN
                }
            } else if (absDx >= absDy) {
                return pc_2.DRAG_RIGHT
            } else {
                return pc_2.DRAG_UP
            }
        } else if (dy >= 0f) {
            if (absDx >= absDy) {
                return pc_2.DRAG_LEFT
            } else {
                return pc_2.DRAG_DOWN
            }
        } else if (absDx >= absDy) {
            return pc_2.DRAG_LEFT
        } else {
            return pc_2.DRAG_UP
        }
    }
}
