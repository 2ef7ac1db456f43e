package app.input

import android.animation.Animator

internal class AnimatorEndListener(private val action: () -> Unit) : CancelActionAnimatorListener() {
    /**
     * Animator also calls onAnimationEnd after a cancel, so the action runs then too.
     */
    override fun onAnimationEnd(animation: Animator) {
        action()
    }
}
