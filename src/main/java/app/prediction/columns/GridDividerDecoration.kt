/*
 * Draws a vertical divider between neighbouring cells of one grid row, using a drawable tinted
 * with the theme's keyLetters color at alpha 127.
 */
package app.prediction.columns

import androidx.core.view.children
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quavinia.syremex.core.themes.KeyboardTheme

class GridDividerDecoration(
    val drawable: Drawable,
    theme: KeyboardTheme?
) : RecyclerView.ItemDecoration() {
    private val bounds = Rect()

    /**
     * This needs a GridLayoutManager. curSpan is the column reached so far in the row, and cells
     * that start a row get no divider. Example with 10 spans: cells of 6 and 4 see curSpan 0 then
     * 6, so only the second gets a divider, and the sum wraps to 0.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as GridLayoutManager
        val maxSpans = layoutManager.spanCount
        // Half sizes center the divider on the cell's left edge and vertical middle.
        val offsetX = drawable.intrinsicWidth / 2
        val offsetY = drawable.intrinsicHeight / 2
        var curSpan = 0
        parent.children.forEach { view ->
            val spanIndex = parent.getChildAdapterPosition(view)
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(spanIndex)
            if (curSpan != 0) {
                layoutManager.getDecoratedBoundsWithMargins(view, bounds)
                drawable.setBounds(
                    bounds.left - offsetX, 
                    bounds.centerY() - offsetY, 
                    bounds.left + offsetX, 
                    bounds.centerY() + offsetY
                )
                drawable.draw(canvas)
            }
            curSpan = (curSpan + spanSize) % maxSpans
        }
    }

    fun tintWithTheme(theme: KeyboardTheme) {
        val colorInt = theme.keyLetters
        drawable.setTint(
            Color.argb(
                127,
                Color.red(colorInt),
                Color.green(colorInt),
                Color.blue(colorInt)
            )
        )
    }

    /**
     * Without a theme the drawable keeps its own color.
     */
    init {
        theme?.let { 
            tintWithTheme(it)
        }
    }

}
