/*
 * Animator listener that, when the animation ends, detaches every listener from the animator, this
 * one included, and then runs the callback.
 */
package app.overlay5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class OnAnimationEndAction(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animation.removeAllListeners()
        callback()
    }
}
