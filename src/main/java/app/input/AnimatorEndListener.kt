/*
 * Runs the given action each time an animator it listens to reaches its end.
 */
package app.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimatorEndListener(private val action: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        action()
    }
}
