/*
 * Turns a finished press into a PressPosition and hands it to onClick. ACTION_DOWN records the
 * start point per pointer id. ACTION_UP combines that start with the end point, the press duration
 * and the view's drawing rectangle. It then makes the result relative to the view's position,
 * measured from the keyboard's screen rectangle.
 */
package prediction.ui

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import co.quavinia.syremex.core.api.PressPosition
import co.quavinia.syremex.core.keyboard.KeyboardHelper

internal class PressTouchListener constructor(private val consumer: ((MotionEvent) -> Boolean)?,
                                              private val onClick: (PressPosition) -> Unit) : View.OnTouchListener {

    constructor(onClick: (PressPosition) -> Unit) : this(null, onClick)

    /**
     * Start points keyed by pointer id, written on ACTION_DOWN and read on ACTION_UP.
     */
    private val pressStartPositions = mutableMapOf<Int, PointF>()

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // A null view or event returns false without reaching the consumer.
        if (view == null ||
                event == null) return false

        val pointerId = event.getPointerId(event.actionIndex)

        // event.action is compared unmasked, so secondary-pointer down and up events match neither
        // branch.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The id serves as the getX/getY index only when it is below pointerCount;
                // otherwise the event's primary coordinates are used.
                pressStartPositions[pointerId] = if (pointerId < event.pointerCount)
                    PointF(event.getX(pointerId), event.getY(pointerId))
                else PointF(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {
                val duration = event.eventTime - event.downTime

                // Without a recorded start, the up position itself becomes the start.
                val start = pressStartPositions[pointerId] ?: run {
                    val pointerId = event.getPointerId(event.actionIndex)
                    if (pointerId < event.pointerCount) PointF(event.getX(pointerId), event.getY(pointerId)) else PointF(event.x, event.y)
                }

                val end = run {
                    val pointerId = event.getPointerId(event.actionIndex)
                    if (pointerId < event.pointerCount) PointF(event.getX(pointerId), event.getY(pointerId)) else PointF(event.x, event.y)
                }

                val endRect = Rect().also(view::getDrawingRect)
                val pressDuration = PressPosition(duration, start, end, RectF(endRect))

                val point = IntArray(2).also(view::getLocationOnScreen).let { Point(it[0], it[1]) }
                val pointOffsets = KeyboardHelper.getKeyboardScreenRect()?.run { Point(left, top) } ?: Point()
                // Example: a view at screen (100, 1500) with the keyboard rectangle at (0, 1200)
                // gives (100, 300); with no keyboard rectangle the offset is (0, 0).
                val viewScreenPosition: Point = Point(point.x, point.y).also { it.offset(-pointOffsets.x, -pointOffsets.y) }
                onClick(pressDuration.relativeTo(PointF(viewScreenPosition)))
            }

        }

        // Returns the consumer's answer, or true when there is no consumer.
        return consumer?.invoke(event) ?: true
    }
}
