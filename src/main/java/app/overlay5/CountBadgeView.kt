/*
 * Builds a badge from a 40dp indicator view at the top center of a RelativeLayout and a small
 * white count label anchored at the indicator's end. The label overlaps the indicator through a
 * negative start margin. setCount shows or hides the label and sizes it by digit count, and count
 * reads the number back from the label text.
 */
package app.overlay5

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.accessibility.AccessibilityLabels
import app.dimens.DefaultArgs

class CountBadgeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {
    
    private val indicatorView: View
    private val countLabel: TextView

    init {
        val view = View(context, attrs, defStyleAttr)
        view.background = view.resources.getDrawable(DrawableResourceIds.indicatorBackground, context.theme)
        
        val circleLayoutParams = RelativeLayout.LayoutParams(DefaultArgs.dp(40), DefaultArgs.dp(40))
        // Rule 10 is ALIGN_PARENT_TOP and rule 14 is CENTER_HORIZONTAL, so the circle sits at the
        // top center of the badge.
        circleLayoutParams.addRule(10)
        circleLayoutParams.addRule(14)
        view.layoutParams = circleLayoutParams
        // The label's rules refer to the indicator by id, so the indicator needs a generated id
        // before the label params are built.
        view.id = View.generateViewId()
        this.indicatorView = view
        
        val tv = TextView(context)
        tv.background = tv.resources.getDrawable(DrawableResourceIds.badgeBackground, context.theme)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        tv.setTextColor(Color.WHITE)
        tv.gravity = Gravity.CENTER
        val smallPadding = DefaultArgs.dp(1)
        tv.setPadding(smallPadding, smallPadding, smallPadding, smallPadding)
        
        val labelLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Rule 17 (END_OF) places the label after the indicator, and rule 6 (ALIGN_TOP) lines up
        // their top edges.
        labelLayoutParams.addRule(17, this.indicatorView.id)
        labelLayoutParams.addRule(6, this.indicatorView.id)
        tv.layoutParams = labelLayoutParams
        // The label stays hidden until setCount receives a positive value.
        tv.visibility = View.GONE
        this.countLabel = tv
        
        this.isClickable = true
        this.isFocusable = true
        this.contentDescription = AccessibilityLabels.contentDescription()
        
        this.addView(this.indicatorView)
        this.addView(this.countLabel)
    }

    val count: Int
        get() {
            // Any text that is not a plain integer, such as the capped overflow string, reads back
            // as 0.
            val text = this.countLabel.text.toString()
            return text.toIntOrNull() ?: 0
        }

    fun setCount(value: Int) {
        // Zero and negative values hide the label and leave its width and margin as they were.
        if (value <= 0) {
            this.countLabel.text = "0"
            this.countLabel.visibility = View.GONE
            return
        }

        this.countLabel.visibility = View.VISIBLE
        val stringValue = value.toString()
        
        val length = stringValue.length
        // More than three digits are shown as a capped value (999).
        if (length > 3) {
            val maxVal = Math.pow(10.0, 3.0).toInt() - 1
            this.countLabel.text = this.resources.getString(StringResourceIds.countOverflow, maxVal)
        } else {
            this.countLabel.text = stringValue
        }
        
        // Margin and width come from the digit count of the raw value, not of the shown text, so
        // 12345 (length 5) takes the else branches: -14dp margin and 38dp width.
        val marginStart = when (length) {
            1 -> DefaultArgs.dp(-8)
            2 -> DefaultArgs.dp(-10)
            3 -> DefaultArgs.dp(-12)
            else -> DefaultArgs.dp(-14)
        }
        
        val width = when (length) {
            1 -> DefaultArgs.dp(18)
            2 -> DefaultArgs.dp(20)
            3 -> DefaultArgs.dp(27)
            else -> DefaultArgs.dp(38)
        }

        // Fresh params replace the old ones on each call, so END_OF and ALIGN_TOP must be added
        // again here or the label would lose its anchor.
        val params = RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = marginStart
        params.addRule(17, this.indicatorView.id)
        params.addRule(6, this.indicatorView.id)
        this.countLabel.layoutParams = params
    }
}
