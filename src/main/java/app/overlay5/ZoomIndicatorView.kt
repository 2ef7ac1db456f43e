/*
 * FrameLayout that stacks a ZoomProgressBar and a centered TextView label, both built from the
 * same context, attributes and style. Callers drive it through setProgress and setLabel, which
 * pass straight to those children. armStart only sets a flag, and the bar is armed in
 * onAttachedToWindow. To take effect, armStart has to be called before the view is attached.
 * Because the flag is never cleared, each later re-attachment arms the bar again.
 */
package app.overlay5

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class ZoomIndicatorView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : FrameLayout(context, attrs, defStyle) {

    private val progressBar: ZoomProgressBar
    private val label: TextView
    private var pendingStart = false

    init {
        progressBar = ZoomProgressBar(context, attrs, defStyle).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            )
        }
        addView(progressBar)

        label = TextView(context, attrs, defStyle).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
            LabelStyler.style(this)
        }
        // The label is added after the progress bar, so it draws above it.
        addView(label)
    }

    fun setProgress(progress: Float) {
        progressBar.setProgress(progress)
    }

    fun armStart() {
        pendingStart = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (pendingStart) {
            // Requested through armStart(); runs once the view is attached.
            ZoomProgressBar.arm(progressBar)
        }
    }

    fun setLabel(text: String?) {
        label.text = text
    }
}
