/*
 * Draws a horizontal strip of suggestion words in cells, with the first cell kept for an optional
 * dictionary icon and the words starting in the second cell. Scrolling shifts the view's
 * translationX by whole cells. snapToIndex jumps at once and resets the alpha, while
 * animateToIndex slides over 100 ms after a delay. The word at selectedIndex and the icon use the
 * "selected" paints, and applyAlpha scales both pairs of paints by one shared factor. Setting the
 * public fields does not redraw by itself.
 */
package co.quavinia.syremex.core.suggestions

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import co.quavinia.syremex.core.keyboard.Icon
import co.quavinia.syremex.core.keyboard.KeyboardHelper

import res.ExtensionStrings

class SuggestionsPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr){

    var suggestions: Array<String> = emptyArray()
    /**
     * UNSET_INDEX is 0, so the first word counts as selected until this is changed.
     */
    var selectedIndex = UNSET_INDEX
    var showDictionaryIcon = false
    var primaryAlpha = 255
    var secondaryAlpha = 255
    var highlightColor: Int? = null

    var equalWidthCells = false
    var alphaFactor = 1.0f
    /**
     * Stays 0 until the first onSizeChanged, so a snap before layout leaves translationX at 0.
     */
    private var cellWidth: Float = 0f
    private val backgroundRect = RectF()
    val textPaint = createPaint(KeyboardHelper.getRegularTypeface(), KeyboardHelper.getMinFontSize())
    val selectedTextPaint = createPaint(KeyboardHelper.getRegularTypeface(), KeyboardHelper.getMinFontSize())
    val iconPaint = createPaint(KeyboardHelper.getIconsTypeface(), KeyboardHelper.getMidFontSize())
    val selectedIconPaint = createPaint(KeyboardHelper.getIconsTypeface(), KeyboardHelper.getMidFontSize())

    val backgroundPaint = Paint()

    private val cellSize
        get() = if (equalWidthCells) {
            // For example, a width of 900 with 4 suggestions gives 225 per cell.
            width.toFloat() / suggestions.size
        } else {
            cellWidth
        }

    private val textCenterOffset: Float
    private val iconCenterOffset: Float

    /**
     * Baseline that centers the text vertically: with ascent -30 and descent 10 the offset is -10,
     * so the baseline sits 10px below the middle.
     */
    private val textVerticalCenter
        get() = (height / 2f) - textCenterOffset

    private val scrollAnimator
        get() = scrollAnimatorHolder.value

    /**
     * Created on the first scroll; each tick moves the whole view through translationX.
     */
    private val scrollAnimatorHolder = lazy {
        ValueAnimator().apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 100
            addUpdateListener { animator ->
                translationX = (animator.animatedValue as Float)
                postInvalidate()
            }
        }
    }

    init {
        textCenterOffset = (textPaint.descent() + textPaint.ascent()) / 2f
        iconCenterOffset = (iconPaint.descent() + iconPaint.ascent()) / 2f
        context.run {
            getString(ExtensionStrings.suggestionLearned)
            getString(ExtensionStrings.suggestionForgot)
        }
    }

    fun createPaint(typeface: Typeface, textSize: Float): Paint {
        return Paint().apply {
            this.typeface = typeface
            this.textSize = textSize
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            isSubpixelText = true
        }
    }

    fun applyAlpha(alpha: Float) {
        // Negative factors clamp to 0; with primaryAlpha 255 and a factor of 0.5, the paint alpha
        // becomes 127.
        alphaFactor = alpha.coerceAtLeast(0f)
        textPaint.alpha = (primaryAlpha * alphaFactor).toInt()
        selectedTextPaint.alpha = (secondaryAlpha * alphaFactor).toInt()
        iconPaint.alpha = (primaryAlpha * alphaFactor).toInt()
        selectedIconPaint.alpha = (secondaryAlpha * alphaFactor).toInt()
    }

    fun snapToIndex(index: Int) {
        scrollAnimator.cancel()
        selectedIndex = index
        // A negative shift brings the cell for that index to the left edge; index 2 with 300px
        // cells gives -600.
        translationX = -(selectedIndex * cellSize)
        applyAlpha(1f)
        postInvalidate()
    }

    fun animateToIndex(index: Int, delay: Long) {
        scrollAnimator.run {
            startDelay = delay
            // Starts from the current translationX, so an interrupted slide continues from where
            // it is.
            setFloatValues(translationX, -(index * cellSize))
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (highlightColor != null) {
            highlightColor?.let { backgroundPaint.color = it }
            // Offset by -translationX so the rectangle covers the area that is visible on screen
            // despite the shift.
            backgroundRect.left = -translationX
            backgroundRect.top = 0f
            backgroundRect.bottom = height.toFloat()
            backgroundRect.right = width - translationX
            canvas.drawRect(backgroundRect, backgroundPaint)
        }
        if (showDictionaryIcon) {
            canvas.drawText(
                Icon.DICTIONARY.text,
                cellSize / 2,
                (height / 2f) - iconCenterOffset,
                if (translationX > 0) selectedIconPaint else iconPaint
            )
        }
        suggestions.forEachIndexed { index, word ->
            canvas.drawText(
                word,
                (cellSize * (index + 1)) + (cellSize / 2f),
                textVerticalCenter,
                if (index == selectedIndex) selectedTextPaint else textPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Three cells per visible width unless equalWidthCells is set.
        cellWidth = w / 3f
    }

    companion object {
        const val UNSET_INDEX = 0
    }
}
