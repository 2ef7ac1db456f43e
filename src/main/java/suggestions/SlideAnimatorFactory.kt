package suggestions

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import co.quavinia.syremex.core.suggestions.SuggestionsPanel

class SlideAnimatorFactory(private val panel: SuggestionsPanel) : Function0<ValueAnimator> {

    /**
     * Each call builds a fresh animator with no values set; callers must supply float values
     * before starting.
     */
    override fun invoke(): ValueAnimator = ValueAnimator().apply {
        interpolator = DecelerateInterpolator()
        duration = 250
        addUpdateListener { animation ->
            updatePanelTranslation(panel, animation as ValueAnimator)
        }
        addListener(SettingsEvent(panel))
    }

    /**
     * Updates a SuggestionsPanel based on the animator's values
     *
     * @param panel
     * Panel which beseeches updating
     *
     * @param animation
     * Animator with Float values
     */
    private fun updatePanelTranslation(panel: SuggestionsPanel, animation: ValueAnimator) {
        // The cast throws unless the animator was given float values.
        val value = (animation.animatedValue as Float)
        panel.translationX = value
        // Invalidate after each step so the moved panel is redrawn during the slide.
        panel.invalidate()
    }
}
