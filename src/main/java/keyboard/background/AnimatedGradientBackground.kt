/*
 * Paints the keyboard background as a two-stop vertical gradient that drifts slowly through a
 * six-colour rainbow palette, with the theme image loaded on top by a nested ThemeImageBackground.
 * The colours come from the wall clock, not from the animator's value. The ValueAnimator therefore
 * only acts as a frame tick that calls updateColors while attached. Each tick rewrites the shared
 * colors array, pushes it into the GradientDrawable and asks KeyboardHelper to refresh the theme
 * background.
 */
package keyboard.background

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import app.color.ColorUtils
import co.quavinia.syremex.core.keyboard.InputView
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.themes.KeyboardTheme

import kotlin.math.floor

internal class AnimatedGradientBackground(view: InputView, theme: KeyboardTheme) :
    ThemeBackground(view, theme) {

    private val imageBackground = ThemeImageBackground(view, theme)
    private val evaluator = ArgbEvaluator()
    private val colors = IntArray(2)
    private val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
    /**
     * The palette depends on ColorUtils.isLightColor of the key letter colour: true selects the
     * channel-capped lightColors, false the channel-raised darkColors.
     */
    private val palette = if (ColorUtils.isLightColor(theme.keyLetters)) lightColors else darkColors
    private val animator = ValueAnimator().apply {
        setFloatValues(0F, 1F)
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        duration = PART_SWAP_DURATION_MS
        addUpdateListener { updateColors() }
    }

    init {
        updateColors()
        theme.setDynamicBackgroundGradient(colors)
        view.binding.i.background = drawable
    }

    private fun updateColors() {
        colors[0] = evaluatedColor(0)
        // The bottom stop runs half a step (10 s) ahead of the top stop, so the two ends show
        // different blends.
        colors[1] = evaluatedColor(PART_SWAP_DURATION_MS / 2)
        drawable.colors = colors
        KeyboardHelper.updateThemeBackground()
    }

    // Blends between neighbouring palette colours, one step per PART_SWAP_DURATION_MS
    private fun evaluatedColor(offsetMs: Long): Int {
        // Example: clock mod 120000 = 30000 gives progress 1.5, curIdx 1 and prevIdx 0, so the
        // result is a 50% blend from palette[0] to palette[1]; when curIdx is 0, prevIdx wraps to
        // 5.
        val progress = ((System.currentTimeMillis() + offsetMs) % cycleDurationMs) /
                PART_SWAP_DURATION_MS.toFloat()
        val curIdx: Int = floor(progress).toInt()
        val prevIdx: Int = (palette.size + curIdx - 1) % palette.size
        return evaluator.evaluate(progress - curIdx, palette[prevIdx], palette[curIdx]) as Int
    }

    override fun onAttached() {
        animator.start()
        imageBackground.onAttached()
    }

    override fun onDetached() {
        animator.cancel()
        imageBackground.loadDisposable.dispose()
    }

    companion object {
        const val PART_SWAP_DURATION_MS = 20000L

        private val rainbowColors = listOf(
            Color.rgb(255, 0, 0),
            Color.rgb(255, 255, 0),
            Color.rgb(0, 255, 0),
            Color.rgb(0, 255, 255),
            Color.rgb(0, 0, 255),
            Color.rgb(255, 0, 255)
        )
        /**
         * Each channel is raised to at least 80, so pure red (255,0,0) becomes (255,80,80);
         * lightColors instead caps channels at 175, giving (175,0,0).
         */
        private val darkColors: List<Int> = rainbowColors.map {
            Color.rgb(
                kotlin.math.max((it shr 16) and 0xFF, 80),
                kotlin.math.max((it shr 8) and 0xFF, 80),
                kotlin.math.max((it shr 0) and 0xFF, 80)
            )
        }
        private val lightColors: List<Int> = rainbowColors.map {
            Color.rgb(
                kotlin.math.min((it shr 16) and 0xFF, 175),
                kotlin.math.min((it shr 8) and 0xFF, 175),
                kotlin.math.min((it shr 0) and 0xFF, 175)
            )
        }
        private val cycleDurationMs = rainbowColors.size * PART_SWAP_DURATION_MS
    }
}
