package app.input

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Slides a panel vertically from where it is to [targetTranslation]; 0 brings it back into place.
 */
class PanelSlideUpAnimation(
    private val viewAnimator: ViewAnimator,
    private val view: View,
    private val targetTranslation: Float = 0f,
) : (AnimatorSet) -> Unit {
    override fun invoke(set: AnimatorSet) {
        set.play(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, targetTranslation))
    }
}
