/*
 * Makes a FreehandDrawView fill its FrameLayout parent in both dimensions, and the casts throw if
 * either argument has a different type.
 */
package app.overlay5

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class FullSizeLayoutHandler : LayoutHandler {
    override fun layout(view: View, parent: ViewGroup) {
        val freehandDrawView = view as FreehandDrawView
        val frameLayout = parent as FrameLayout
        freehandDrawView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }
}
