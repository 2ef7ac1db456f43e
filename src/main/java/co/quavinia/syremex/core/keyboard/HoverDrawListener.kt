package co.quavinia.syremex.core.keyboard

import android.graphics.Canvas
import android.graphics.Paint
import keyboard.toHoverKey

class HoverDrawListener(val panel: KeyboardPanel) : HoverStyle.Custom.Listener {
    /**
     * One Paint is reset from the panel's paint on each draw, so a color override never changes
     * the panel's paints.
     */
    private val paint = Paint()

    override fun drawIcon(canvas: Canvas, x: Float, y: Float, label: String, color: Int?) {
        paint.set(panel.iconsPaint)
        color?.let { paint.setColor(it) }
        // The baseline is lifted by the icon padding and the panel's bottom padding.
        canvas.drawText(label, x, y - panel.iconsPadding - panel.getPaddingBottom(), this.paint)
    }

    override fun drawText(canvas: Canvas, x: Float, y: Float, label: String, color: Int?) {
        paint.set(panel.textPaint)
        color?.let { paint.setColor(it) }
        canvas.drawText(label, x, y - panel.textPadding - panel.getPaddingBottom(), this.paint)
    }

    override fun findKeyById(id: Int): HoverStyle.Custom.Key? {
        // Returns null when no key has the id.
        return panel.keys.firstOrNull { it.id == id }?.let {
            it.toHoverKey(it.labels)
        }
    }

    override fun redraw() = panel.postInvalidate()
}
