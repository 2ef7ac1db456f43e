package app.adapters

import android.view.View

/** The data-binding adapter that shows a view when its condition holds and removes it otherwise. */
object VisibilityAdapter {
    @JvmStatic
    fun setVisibility(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
