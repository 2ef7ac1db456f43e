/*
 * Lets a view be dragged inside its parent and tells a tap from a drag. A down event records the
 * time and the offset between the view's position and the raw touch point. Move events add that
 * offset to the new raw point, clamp it and move the view. An up event either clicks the view or
 * hands the last position to the BarcodeData listener. setListener seeds the starting position
 * from the listener's stored values.
 */
package app.overlay5

import android.view.MotionEvent
import android.view.View

class DraggableTouchListener : View.OnTouchListener {
    /**
     * Last accepted position, updated on every move and handed to the listener only when a drag is
     * released.
     */
    private var posX = 0f
    private var posY = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    private var downTime = 0L
    private var listener: BarcodeData? = null

    init {
        posX = listener?.storedX() ?: 0f
        posY = listener?.storedY() ?: 0f
    }

    fun setListener(listener: BarcodeData?) {
        this.listener = listener
        posX = listener?.storedX() ?: 0f
        posY = listener?.storedY() ?: 0f
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == null || event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                // The offset is the view position minus the raw screen point, so the grabbed spot
                // stays under the finger while moving.
                offsetX = view.x - event.rawX
                offsetY = view.y - event.rawY
                event.rawX
                event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: a view at x=50 touched at rawX=120 gives offsetX=-70, and a move to
                // rawX=100 puts it at 30. A result below zero pins to 0, while one past the
                // parent's right edge keeps the previous posX.
                posX = if (offsetX + event.rawX < 0.0f) 0.0f
                else if (offsetX + event.rawX + view.width > (view.parent as View).width) posX
                else offsetX + event.rawX
                posY = if (offsetY + event.rawY < 0.0f) 0.0f
                else if (offsetY + event.rawY + view.height > (view.parent as View).height) posY
                else offsetY + event.rawY
                view.x = posX
                view.y = posY
            }
            MotionEvent.ACTION_UP -> {
                // A short press counts as a click; otherwise the dragged position is stored
                if (System.currentTimeMillis() - downTime < 200L) {
                    view.performClick()
                } else {
                    val x = posX
                    val y = posY
                    listener?.storeX(x)
                    listener?.storeY(y)
                }
            }
        }
        return true
    }
}
