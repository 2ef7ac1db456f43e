package coordinates

import android.graphics.PointF
import android.view.View

/**
 * Converts a point on the keyboard panel into the trackpad panel's coordinates.
 */
object TrackPadCoordinates {
    fun toTrackPadPoint(panel: View, point: PointF, trackPad: View): PointF {
        val panelLocation = IntArray(2)
        val trackPadLocation = IntArray(2)
        panel.getLocationInWindow(panelLocation)
        trackPad.getLocationInWindow(trackPadLocation)
        return PointF(point.x + panelLocation[0] - trackPadLocation[0], point.y + panelLocation[1] - trackPadLocation[1])
    }
}
