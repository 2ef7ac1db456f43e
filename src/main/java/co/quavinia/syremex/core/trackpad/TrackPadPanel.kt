/*
 * Draws an overlay with a "select all" label bubble centred at the top and three concentric
 * circles at the touch point, all scaled by one animated alpha. updateSelection moves the circles,
 * recomputes the label bounds and marks the label selected when the touch overlaps it, firing the
 * enter or exit callback only when that state flips. fadeIn and fadeOut animate the shared alpha
 * over 250 ms from wherever it currently is. The update listener pushes each value into both the
 * view's own alpha and the drawing.
 */
package co.quavinia.syremex.core.trackpad

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import co.quavinia.syremex.core.R
import co.quavinia.syremex.core.common.extensions.resources.dp2px
import co.quavinia.syremex.core.common.extensions.resources.getLocale
import co.quavinia.syremex.core.keyboard.KeyboardHelper
import app.textselect.TextBubbleMetrics
import app.textselect.TrackPadAnimatorListener

class TrackPadPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * Each is invoked once per crossing into or out of the label, not on every move.
     */
    var onSelectAllEnter: (() -> Unit)? = null
    var onSelectAllExit: (() -> Unit)? = null

    /**
     * The alpha percentage of the overlay
     */
    private var alpha = 0f

    /**
     * Update to  reflect touch events
     */
    private var selected = false

    val circlePaint = Paint().apply { isAntiAlias = true }
    val textPaint = createTextPaint()

    var normalColor = Color.WHITE
    var selectedColor = Color.BLACK
    /**
     * Holds the caller's PointF itself, not a copy.
     */
    private var touchPoint = PointF()

    private val backgroundDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.trackpad_label_background)
    private val circleRadius = resources.dp2px(70f)
    private val topMargin = resources.dp2px(16f)

    /**
     * Must stay declared after textPaint, because createLabel reads textPaint during construction.
     */
    var label = createLabel()

    private fun createTextPaint(): Paint {
        return Paint().apply {
            isAntiAlias = true
            typeface = KeyboardHelper.getBoldTypeface()
            textSize = KeyboardHelper.getMidFontSize()
            textAlign = Paint.Align.CENTER
        }
    }

    fun createLabel(): TextBubbleMetrics {
        val text = resources.getString(R.string.trackpad_select_all).uppercase(resources.getLocale())
        val paint = textPaint
        val horizontalPadding = resources.dp2px(16f)
        val verticalPadding = resources.dp2px(12f)
        return TextBubbleMetrics(text, paint, horizontalPadding, verticalPadding)
    }

    fun updateSelection(point: PointF) {
        touchPoint = point

        val wasSelected = selected

        val bubbleMetrics = label
        val bounds = bubbleMetrics.bounds
        // The label is centred horizontally: with a width of 1080 and a label width of 300, left
        // is 390 and right is 690.
        val x = width / 2f
        val halfWidth = bubbleMetrics.width / 2f
        bounds.left = (x - halfWidth).toInt()
        bounds.top = topMargin.toInt()
        bounds.right = (x + halfWidth).toInt()
        bounds.bottom = (topMargin + bubbleMetrics.height).toInt()

        val circleRadius = circleRadius
        // Tests the label rectangle against the square enclosing the touch circle, so a touch up
        // to circleRadius away on each axis, corners included, counts as selected.
        selected = bounds.intersects((point.x - circleRadius).toInt(),
                (point.y - circleRadius).toInt(), (point.x + circleRadius).toInt(),
                (point.y + circleRadius).toInt())

        if (!wasSelected && selected) {
            onSelectAllEnter?.invoke()
        } else if (wasSelected && !selected) {
            onSelectAllExit?.invoke()
        }

        invalidate()
    }

    private val animator = ValueAnimator().apply {
        interpolator = DecelerateInterpolator()
        duration = 250
        addUpdateListener { updateAlpha(it) }
        addListener(TrackPadAnimatorListener(this@TrackPadPanel))
    }

    /**
     * Starting from the current alpha lets a fade reverse smoothly mid-animation; the selection is
     * cleared without calling onSelectAllExit.
     */
    fun fadeOut() {
        animator.setFloatValues(alpha, 0f)
        animator.start()
        selected = false
    }

    fun fadeIn() {
        // The view is made visible first so that the fade-in can be seen.
        visibility = View.VISIBLE
        animator.setFloatValues(alpha, 1f)
        animator.start()
        selected = false
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipRect(0, 0, width, height)

        // Draw the label background
        val drawable = backgroundDrawable
        if (drawable != null) {
            val metrics = label
            val x = width / 2f
            val halfWidth = metrics.width / 2f
            val bounds = metrics.bounds
            bounds.left = (x - halfWidth).toInt()
            bounds.top = topMargin.toInt()
            bounds.right = (x + halfWidth).toInt()
            bounds.bottom = (topMargin + metrics.height).toInt()
            drawable.bounds = bounds
            // When selected, the background drops to 40% (102/255) of the current fade, e.g. alpha
            // 0.5 gives 51 instead of 127.
            drawable.alpha = (this.alpha * (if (selected) 102 else 255)).toInt()
            drawable.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP)
            drawable.draw(canvas)
        }

        textPaint.color = if (selected) selectedColor else normalColor
        // Set after color because setting a Paint's color also replaces its alpha.
        textPaint.alpha = (this.alpha * 255).toInt()
        canvas.drawText(label.text, width / 2f, topMargin + label.baseline, textPaint)

        val point = touchPoint
        // At full alpha with a 70 px radius, the rings measure 70, 52.5 and 35 px, with paint
        // alpha 102, 140 and 240; both size and opacity shrink with the fade.
        circlePaint.alpha = (102 * this.alpha).toInt()
        canvas.drawCircle(point.x, point.y, circleRadius * this.alpha * 1f, circlePaint)

        circlePaint.alpha = (140 * this.alpha).toInt()
        canvas.drawCircle(point.x, point.y, circleRadius * this.alpha * 0.75f, circlePaint)

        circlePaint.alpha = (240 * this.alpha).toInt()
        canvas.drawCircle(point.x, point.y, circleRadius * this.alpha * 0.5f, circlePaint)
    }

    private fun updateAlpha(
        valueAnimator: ValueAnimator) {
        this.alpha = valueAnimator.animatedValue as Float
        // The view alpha compounds with the paint alphas, so at 0.5 the text shows at about a
        // quarter of full opacity.
        setAlpha(alpha)
        postInvalidate()
    }

}
