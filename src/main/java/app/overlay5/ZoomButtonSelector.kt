/*
 * Tap handler for a zoom button row: it selects the tapped button, deselects every other child,
 * and applies the tapped button's zoom to the container.
 */
package app.overlay5

import android.view.View

internal class ZoomButtonSelector(private val zoomLayout: ZoomButtonContainer) :
    (View) -> Unit {

    override fun invoke(view: View) {
        val tappedButton = view as ZoomButton
        val childCount = zoomLayout.childCount
        for (i in 0 until childCount) {
            // Every child must be a ZoomButton, because any other child type makes this cast
            // throw.
            val child = zoomLayout.getChildAt(i) as ZoomButton
            child.isSelected = child == tappedButton
        }
        zoomLayout.setZoom(tappedButton.zoom)
        // The listener receives selectedZoom read back from the container after setZoom, not the
        // button's own value.
        zoomLayout.zoomListener?.invoke(zoomLayout.selectedZoom)
    }
}
