package app.textselect

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import co.quavinia.syremex.core.trackpad.TrackPadPanel

/**
 * Takes the trackpad out of the layout once it has faded out completely.
 */
class TrackPadAnimatorListener(private val panel: TrackPadPanel) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (panel.alpha == 0f) panel.visibility = View.GONE
    }
}
