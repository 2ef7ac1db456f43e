/*
 * Runs at most one AnimatorSet per view id. animateView cancels the set stored for that id, builds
 * a new one with the given duration and the shared interpolator, and lets the caller add
 * animations. It then attaches a ViewRemovalAction end listener and starts the set. The companion
 * builds unstarted guideline animators.
 */
package app.input

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.Guideline
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Animates views with support to cancel ongoing animation.
 */
class ViewAnimator {

    val animators = LinkedHashMap<Int, Animator>()
    val interpolator = AccelerateDecelerateInterpolator()

    fun animateView(view: View, duration: Long, animation: (AnimatorSet) -> Unit) {
        // Cancelling first keeps two sets from driving the same view at once.
        animators[view.id]?.cancel()

        animators[view.id] = AnimatorSet().apply {
            setDuration(duration)
            setInterpolator(this@ViewAnimator.interpolator)
            animation.invoke(this@apply)
            addListener(AnimatorEndListener(ViewRemovalAction(this@ViewAnimator, view)))
            start()
        }
    }

    companion object {
        val ANIMATION_DURATION = TimeUnit.MILLISECONDS.toMillis(300)

        fun animateGuideline(guideline: Guideline, from: Float, to: Float): ValueAnimator {
            return ValueAnimator.ofFloat(from, to).apply {
                addUpdateListener { animator -> updateGuideline(guideline, animator) }
            }
        }

        private fun updateGuideline(guideline: Guideline, animator: ValueAnimator) {
            val animatedValue = animator.animatedValue as Float
            // The begin offset is in whole pixels, so the animated float is rounded, e.g. 12.6
            // becomes 13.
            guideline.setGuidelineBegin(animatedValue.roundToInt())
            guideline.invalidate()
        }
    }
}
