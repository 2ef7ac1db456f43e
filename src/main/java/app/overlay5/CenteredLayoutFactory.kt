/*
 * Builds a new frame with a fixed id that holds the owner view. Android lets a view have only one
 * parent, so a second call fails unless the owner has been detached first.
 */
package app.overlay5

import android.content.Context
import android.widget.FrameLayout

/** Wraps the given view in a centered, initially invisible container. */
internal class CenteredLayoutFactory(
    private val owner: CenteredContentView
) : (Context) -> FrameLayout {
    override fun invoke(context: Context): FrameLayout {
        val view = FrameLayout(context).apply {
            id = IdResourceIds.centeredContainer
            addView(
                owner,
                FrameLayout.LayoutParams(-2, -2).apply {
                    gravity = 17
                }
            )
            visibility = 4
        }
        return view
    }
}
