/*
 * Draws a translucent panel with two buttons and, behind them, two concentric rings in the accent
 * color that fade and pulse. animateIn makes the view visible, starts a 250 ms fade toward 1 and
 * an endlessly repeating pulse animator. animateOut fades back toward 0 and stops the pulse. The
 * fade progress scales both ring radii and alphas as well as the alpha of the whole view. Each
 * pulse tick blends pulseLevel with targetPulse through lerp at 0.1. applyTheme sets the colors
 * and setListener routes the two button clicks.
 */
package co.quavinia.syremex.core.speech

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import co.quavinia.syremex.core.common.extensions.resources.dp2px
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import co.quavinia.syremex.core.themes.KeyboardTheme

import databinding.SpeechPanelBinding

import kotlin.math.max

import math.lerp

import res.ExtensionLayouts
import res.ExtensionStyles

import speechui.SpeechAnimatorListener
import speechui.SpeechListener

class SpeechPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val ringPaint = Paint().apply {
        isAntiAlias = true
    }
    private val labelPaint = createLabelPaint()
    private val center = PointF()
    /**
     * Repeats from 0 to 1 without end; only its ticks are used, and the animated value is never
     * read.
     */
    private val pulseAnimator = ValueAnimator()
    private val binding: SpeechPanelBinding
    private val baseRadius: Float = resources.dp2px(50f)
    /**
     * Both fades start from the current fadeProgress, so reversing halfway continues from there
     * without a jump.
     */
    private val fadeAnimator = ValueAnimator().apply {
        interpolator = DecelerateInterpolator()
        duration = 250
        addUpdateListener(::onFadeUpdate)
        addListener(SpeechAnimatorListener(this@SpeechPanel))
    }

    private var fadeProgress = 0f
    private var targetPulse: Float = 0f
    private var pulseLevel = 0f

    private fun createLabelPaint() = Paint().apply {
        isAntiAlias = true
        typeface = KeyboardHelper.getBoldTypeface()
        textSize = KeyboardHelper.getMidFontSize()
        textAlign = Paint.Align.CENTER
    }

    init {
        val contextWrapper = ContextThemeWrapper(context, ExtensionStyles.themeAppCompat)
        View.inflate(
            contextWrapper,
            ExtensionLayouts.speechPanel,
            null
        )
        // Uses the themed context so the buttons get AppCompat styling; no parent is given, and
        // addView attaches the root.
        binding = SpeechPanelBinding.inflate(LayoutInflater.from(contextWrapper))
        addView(binding.root)

        pulseAnimator.run {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            setFloatValues(0f, 1f)
            addUpdateListener(::onPulseUpdate)
        }
    }

    fun applyTheme(theme: KeyboardTheme) {
        val accentColor = theme.trackPadCursor
        val letterColor = theme.buttonActionLetters ?: theme.keyLetters
        // When the button letters would match the ring color, the background color is used for the
        // second button instead.
        val primaryColor = if (letterColor == accentColor) {
            theme.background
        } else {
            letterColor
        }

        ringPaint.color = accentColor
        val background = theme.background
        // Keeps the background's RGB but forces alpha to 80 of 255; for example 0xFF202020 becomes
        // 0x50202020.
        setBackgroundColor(Color.argb(80, background shr 16 and 0xff, background shr 8 and 0xff, background and 0xff))
        binding.secondButton.setColorFilter(primaryColor)
        binding.firstButton.setColorFilter(theme.keyLetters)
        postInvalidate()
    }

    fun animateOut() {
        fadeAnimator.setFloatValues(fadeProgress, 0f)
        fadeAnimator.start()
        // Cancelling stops pulseLevel updates while the fade keeps running.
        pulseAnimator.cancel()
    }

    fun dimButton() {
        binding.secondButton.alpha = 0.5f
        // Later pulse ticks then ease pulseLevel toward 0.
        targetPulse = 0f
    }

    fun restoreButton() {
        binding.secondButton.alpha = 1f
    }

    fun animateIn() {
        visibility = VISIBLE
        fadeAnimator.setFloatValues(fadeProgress, 1f)
        fadeAnimator.start()
        pulseAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        center.x = width / 2f
        center.y = height / 2f

        canvas.clipRect(0, 0, width, height)
        // Inner ring: 50dp scaled by fade alone; at a fade of 0.5 the radius is 25dp and the alpha
        // is 127.
        canvas.drawCircle(
            center.x,
            center.y,
            baseRadius * (1 + 0f) * fadeProgress,
            ringPaint.apply { alpha = (255 * fadeProgress).toInt() }
        )
        // Outer ring: at pulseLevel 0 the radius is 50dp × (1 + 2/12), about 58.3dp at full fade.
        // The ring paint is shared, so its alpha is reset here before drawing.
        canvas.drawCircle(
            center.x,
            center.y,
            baseRadius * (1 + (pulseLevel + 2f) / 12f) * fadeProgress,
            ringPaint.apply {
                // The floor of 100 wins until pulseLevel exceeds 4; at 0, (0+2)·200/12 is only
                // about 33.
                alpha = (max(100f, (pulseLevel + 2) * 200 / 12) * fadeProgress).toInt()
            }
        )
    }

    fun setListener(listener: SpeechListener) {
        binding.firstButton.setOnClickListener { listener.firstAction() }
        binding.secondButton.setOnClickListener { listener.secondAction() }
    }

    private fun onPulseUpdate(animator: ValueAnimator) {
        pulseLevel = lerp(pulseLevel, targetPulse, 0.1f)
        postInvalidate()
    }

    private fun onFadeUpdate(animator: ValueAnimator) {
        fadeProgress = (animator.animatedValue as Float)
        // The view alpha also fades, so the rings are dimmed twice: at 0.5 the ring alpha is 127,
        // drawn at view alpha 0.5.
        setAlpha(fadeProgress)
        postInvalidate()
    }
}
