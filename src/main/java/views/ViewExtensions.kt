package views

import android.graphics.PointF
import android.view.View

/**
 * Where [offset], given in this view's coordinates, lies in [relativeTo]'s coordinates.
 */
fun View.localVisibleRect(offset: PointF, relativeTo: View): PointF {
    val own = IntArray(2)
    val other = IntArray(2)
    getLocationInWindow(own)
    relativeTo.getLocationInWindow(other)
    return PointF(offset.x + own[0] - other[0], offset.y + own[1] - other[1])
}
