/*
 * Places a child as a band at the top of a RelativeLayout parent, lined up with the data capture
 * view and centred to the indicator width. Visibility and the capture view are read again on each
 * call, so every layout pass uses current values.
 */
package app.overlay5

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

internal class LayoutPositioner(
    private val shouldShow: () -> Boolean,
    private val dataCaptureViewGetter: () -> View
) : ViewPositioner {
    override fun positionView(child: View, parent: ViewGroup) {
        // The parent must be a RelativeLayout, since any other ViewGroup throws
        // ClassCastException.
        val layout = parent as RelativeLayout
        val visible = shouldShow()
        val dataCaptureView = dataCaptureViewGetter()
        val captureViewWidth = dataCaptureView.width
        val params = RelativeLayout.LayoutParams(0, -2)

        // When the capture view's width is zero, the alignment rules to it are skipped and only
        // the parent rule below applies.
        if (captureViewWidth > 0) {
            params.addRule(18, dataCaptureView.id)
            params.addRule(19, dataCaptureView.id)
        }
        params.addRule(10)

        // If the capture view is narrower than the indicator, fixed margins are used. Otherwise
        // the spare width is split evenly: a width of 1000 with an indicator of 600 gives 200 on
        // each side.
        if (captureViewWidth < Dimens.getIndicatorWidth()) {
            params.setMargins(
                Dimens.getMargin(),
                Dimens.getMargin(),
                Dimens.getMargin(),
                0
            )
        } else {
            val horizontalMargin =
                (captureViewWidth - Dimens.getIndicatorWidth()) / 2
            params.setMargins(
                horizontalMargin,
                Dimens.getMargin(),
                horizontalMargin,
                0
            )
        }

        // INVISIBLE, unlike GONE, keeps the child's layout space while it is hidden.
        child.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        child.layoutParams = params
    }
}
