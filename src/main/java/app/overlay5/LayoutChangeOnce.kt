package app.overlay5

import android.view.View
import app.viewutil.ViewGeometry
import com.belritra.datacapture.core.internal.sdk.common.geometry.c_2

/**
 * Runs [block] on the first layout change where the view's size differs from
 * [c_2.b], then unregisters itself.
 */
class LayoutChangeOnce internal constructor(private val block: (View) -> Unit) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // A layout change whose size equals c_2.b() is ignored and the listener stays registered;
        // block runs before the listener is removed.
        if (ViewGeometry.sizeOf(view) != c_2.b()) {
            block(view)
            view.removeOnLayoutChangeListener(this)
        }
    }
}
