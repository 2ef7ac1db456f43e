/*
 * Adds to a given AnimatorSet one animation, built by ViewAnimator.animateGuideline, that moves a
 * ConstraintLayout guideline from its current guideBegin offset to targetValue.
 */
package app.input

import android.animation.AnimatorSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

internal class GuidelineAnimator(
    private val viewAnimator: ViewAnimator,
    private val guideline: Guideline,
    private val targetValue: Float
) : (AnimatorSet) -> Unit {
    override fun invoke(set: AnimatorSet) {
        // guideBegin is read when the set is filled, not when this object is built, so the
        // animation starts from wherever the guideline is at that moment.
        val guidelineHeightAnim = ViewAnimator.animateGuideline(
            guideline,
            (guideline.layoutParams as ConstraintLayout.LayoutParams).guideBegin.toFloat(),
            targetValue
        )
        set.play(guidelineHeightAnim)
    }
}
