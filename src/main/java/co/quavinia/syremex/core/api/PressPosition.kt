/*
 * Describes one press by its duration, start and end points and an area, and can return a copy
 * shifted by an offset.
 */
package co.quavinia.syremex.core.api

import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.Keep

@Keep
data class PressPosition(
        val durationMillis: Long,
        val pressStart: PointF,
        val pressEnd: PointF,
        val area: RectF
) {
    /**
     * Builds new PointF and RectF copies, then offsets each by adding topLeft, so the original
     * stays unchanged; for example, a start of (10, 5) with topLeft (100, 200) becomes (110, 205).
     */
    fun relativeTo(topLeft: PointF): PressPosition {
        val relativePressStart = PointF(pressStart.x, pressStart.y)
        relativePressStart.offset(topLeft.x, topLeft.y)
        val relativePressEnd = PointF(pressEnd.x, pressEnd.y)
        relativePressEnd.offset(topLeft.x, topLeft.y)
        val relativeArea = RectF(area)
        relativeArea.offset(topLeft.x, topLeft.y)
        return PressPosition(durationMillis, relativePressStart, relativePressEnd, relativeArea)
    }
}
