/*
 * Draws a fading, tapering swipe trail from timestamped touch points; it is not a View itself, so
 * the host calls draw and supplies the invalidate callback. Points are keyed by capture time, and
 * a 10 ms repeating animator drops points older than durationMillis and asks for a redraw,
 * stopping once finishing is false and no points remain. Each draw builds a path of circles joined
 * by tapered segments whose radius shrinks with age, filled with a radial gradient centered on the
 * newest point. Call start to seed the trail and begin ticking, then addPoint or addPointAt as the
 * finger moves.
 */
package app.input

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.LongSparseArray
import app.context.dpToPx

class SwipeTrailView(
    context: Context,
    private val invalidate: () -> Unit
) {

    private val baseRadius = context.dpToPx(7.5f)

    /**
     * Keys are milliseconds and stay sorted, so index order is time order; a point added in the
     * same millisecond replaces the earlier one.
     */
    private val points = LongSparseArray<PointF>()
    var finishing = false
    /**
     * A point's lifetime; over it the radius shrinks from baseRadius to 20% of it.
     */
    var durationMillis = 800L
    val paint = Paint().apply { style = Paint.Style.FILL; isAntiAlias = true }
    private val trailPath = Path()
    private val tmpPath = Path()
    private val tmpBounds = RectF()

    /**
     * Each 10 ms cycle calls onTrailFrame; it repeats until onTrailFrame cancels it.
     */
    private val animator = ValueAnimator().apply {
        setFloatValues(0f, 1f)
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        duration = 10
        addUpdateListener { onTrailFrame(this@SwipeTrailView, this) }
    }

    fun clear() {
        points.clear()
    }

    fun draw(canvas: Canvas, radius: Int, parentBounds: RectF) {
        // A single point cannot form a segment, so fewer than two draw nothing.
        if (points.size() < 2) return

        val time = System.currentTimeMillis()
        val lastIndex = points.size() - 1
        val lastPoint = points.valueAt(lastIndex)
        // Outside finishing, the alpha fades over 1500 ms since the newest point: 750 ms gives
        // (1500-750)/1500 = 0.5, about 127.
        val opacity = if (finishing) {
            0xFF
        }
        else {
            (0xFF * ((1500f - (time - points.keyAt(lastIndex))) / 1500f).coerceIn(0f, 1f)).toInt()
        }

        // Paint color's RGB with the computed alpha at the newest point, fading to transparent at
        // radius.
        paint.shader = RadialGradient(
            lastPoint.x,
            lastPoint.y,
            radius.toFloat(),
            intArrayOf(opacity shl 24 or (paint.color and 0xFFFFFF), 0),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )

        trailPath.reset()
        for (i in 0 until points.size()) {
            val point = points.valueAt(i)
            val age = time - points.keyAt(i)
            // With durationMillis 800, age 0 gives baseRadius, age 400 gives 0.6 of it, and age
            // 800 or more gives 0.2.
            val pointRadius = baseRadius * (0.2f + 0.8f * ((durationMillis - age)
                    / durationMillis.toFloat()).coerceIn(0f, 1f))
            if (i < lastIndex) {
                val nextPoint = points.valueAt(i + 1)
                val nextAge = time - points.keyAt(i + 1)
                val nextRadius = baseRadius * (0.2f + 0.8f * ((durationMillis - nextAge)
                        / durationMillis.toFloat()).coerceIn(0f, 1f))
                // Direction of the segment to the next point, in degrees.
                val angle = (Math.atan2(
                    (nextPoint.y - point.y).toDouble(),
                    (nextPoint.x - point.x).toDouble()
                ).toFloat() * 180f / Math.PI).toFloat()
                tmpPath.reset()
                tmpBounds.set(point.x - pointRadius, point.y - pointRadius,
                    point.x + pointRadius, point.y + pointRadius)
                // A half arc around this point, then the opposite half arc around the next one,
                // closed, forms a tapered band between the two circles.
                tmpPath.arcTo(tmpBounds, 90f + angle, -180f)
                tmpBounds.set(nextPoint.x - nextRadius, nextPoint.y - nextRadius,
                    nextPoint.x + nextRadius, nextPoint.y + nextRadius)
                tmpPath.arcTo(tmpBounds, -90f + angle, 180f)
                tmpPath.close()
                trailPath.addPath(tmpPath)
            }
            trailPath.addCircle(point.x, point.y, pointRadius, Path.Direction.CW)
        }

        // The clip is undone in finally even if drawing throws.
        val count = canvas.save()
        canvas.clipRect(parentBounds)
        try {
            canvas.drawPath(trailPath, paint)
        }
        finally {
            canvas.restoreToCount(count)
        }
    }

    /**
     * Backdates the timestamp by offset, so the point ages and expires as if captured earlier.
     */
    fun addPointAt(point: PointF, offset: Long) {
        points.put(System.currentTimeMillis() - offset, point)
    }

    fun start(startPoint: PointF, lastPoint: PointF) {
        finishing = true
        points.clear()
        // Stamped one millisecond back so it sorts before lastPoint and draw has two points at
        // once.
        points.put(System.currentTimeMillis() - 1, startPoint)
        addPoint(lastPoint)
        animator.start()
    }

    fun addPoint(point: PointF) {
        points.put(System.currentTimeMillis(), point)
    }

    companion object {
        private fun onTrailFrame(trailView: SwipeTrailView, self: ValueAnimator) {
            if (trailView.points.size() != 0) {
                val time = System.currentTimeMillis()
                // Walking downward keeps removeAt from shifting entries not yet checked.
                for (i in trailView.points.size() - 1 downTo 0) {
                    // Removes a point once it is older than durationMillis.
                    if (trailView.points.size() > i && trailView.points.keyAt(i) + trailView.durationMillis.toInt() < time) {
                        trailView.points.removeAt(i)
                    }
                }
                trailView.invalidate()
            }
            if (!trailView.finishing && trailView.points.size() == 0) {
                self.cancel()
            }
        }
    }

}
