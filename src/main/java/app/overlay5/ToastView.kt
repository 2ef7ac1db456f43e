/*
 * Inflates a toast layout onto a rounded-rectangle background and fades itself in and out. show
 * sets the text and both colors on every call, but fades in only when the view is INVISIBLE. hide
 * animates alpha to zero and leaves completion to ToastHideAction.
 */
package app.overlay5

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.widget.FrameLayout
import android.widget.TextView

class ToastView(context: Context) : FrameLayout(context) {
    private val toastText: TextView

    init {
        inflate(context, LayoutResourceIds.toast, this)

        // RoundRectShape takes eight radii, an x and y pair for each corner, so filling all eight
        // with one value rounds every corner equally.
        val outerRadius = FloatArray(8)
        for (i in 0 until 8) {
            outerRadius[i] = ScannerThemeValues.getToastCornerRadius()
        }

        // Null inset and inner radii produce a solid rounded shape, whose paint color show changes
        // later.
        background = ShapeDrawable(RoundRectShape(outerRadius, null, null))
        // Starting INVISIBLE makes the first show take the fade-in path.
        visibility = INVISIBLE
        toastText = findViewById(IdResourceIds.toastText)
    }

    fun hide() {
        animate().alpha(0f).setListener(OnAnimationEndAction(ToastHideAction(this)))
    }

    fun show(backgroundColor: Int, textColor: Int, toastMessage: String) {
        toastText.text = toastMessage
        (background as ShapeDrawable).paint.color = backgroundColor
        toastText.setTextColor(textColor)

        if (visibility == INVISIBLE) {
            alpha = 0f
            visibility = VISIBLE
            animate().alpha(1f).setListener(OnAnimationEndAction(ToastShowAction(this)))
        } else {
            // When the toast is already visible, any running fade is stopped and the toast snaps
            // straight to full opacity with the new content.
            animate().cancel()
            alpha = 1f
            visibility = VISIBLE
        }
    }
}
