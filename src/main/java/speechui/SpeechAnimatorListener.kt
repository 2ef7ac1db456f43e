package speechui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Takes the speech panel out of the layout once it has faded out.
 */
class SpeechAnimatorListener(private val panel: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (panel.alpha == 0f) panel.visibility = View.GONE
    }
}
