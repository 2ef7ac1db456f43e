/*
 * Gives a view an oval outline of the given size, inset equally on every side while the style is
 * active.
 */
package app.overlay5

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class OvalOutlineProvider(private val style: CircleProgressView, private val width: Int, private val height: Int) :
        ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // While active, shrink the oval by the gap between the two radii
        val inset =
                if (style.isActive) {
                    (CircleProgressView.radius - CircleProgressView.activeRadius).toInt()
                } else {
                    0
                }
        // For example, radius 30, activeRadius 24 and width 60 give an oval spanning 6 to 54.
        outline.setOval(inset, inset, width - inset, height - inset)
    }
}
