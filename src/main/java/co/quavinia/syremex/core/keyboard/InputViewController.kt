package co.quavinia.syremex.core.keyboard

import android.view.View

/**
 * Shows or hides groups of the input view's children; disabled views keep their visibility.
 */
object InputViewController {
    fun setVisibility(views: List<View>, visibility: Int) {
        views.forEach { if (it.isEnabled) it.visibility = visibility }
    }
}
