/*
 * Layout listener that calls its callback once the view's geometry, as read by
 * ViewGeometry.fromView, differs from c_2.b(). It then removes itself from the view, so later
 * layouts trigger nothing. While the two values stay equal, it keeps listening.
 */
package app.overlay3

import android.view.View
import app.license.ViewGeometry
import com.belritra.datacapture.core.internal.sdk.common.geometry.c_2

class OneShotLayoutListener internal constructor(private val callback: (View) -> Unit) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (ViewGeometry.fromView(view) != c_2.b()) {
            callback(view)
            view.removeOnLayoutChangeListener(this)
        }
    }
}
