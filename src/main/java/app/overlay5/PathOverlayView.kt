package app.overlay5

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import style.Brush

class PathOverlayView(context: Context) : View(context) {
    private var paths: List<Path> = emptyList()
    private val paint = Paint().apply {
        color = 0
        style = Paint.Style.FILL
    }

    fun setPaths(newPaths: List<Path>) {
        paths = newPaths
        invalidate()
    }

    fun clearPaths() {
        paths = emptyList()
    }

    /**
     * A null brush maps to color 0, which disables drawing. The view is invalidated only when the
     * color actually changes.
     */
    fun setPathColor(brush: Brush?) {
        val color = brush?.fillColor ?: 0
        if (color != paint.color) {
            paint.color = color
            invalidate()
        }
    }

    /**
     * Color 0 is fully transparent ARGB, so drawing is skipped entirely.
     */
    override fun onDraw(canvas: Canvas) {
        if (paint.color == 0) {
            return
        }
        paths.forEach { canvas.drawPath(it, paint) }
    }
}
