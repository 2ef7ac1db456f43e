/*
 * Builds a FreehandDrawView from the context stored at construction and sets the stored listener
 * on it before returning it.
 */
package app.overlay5

import android.content.Context

internal class OverlayViewFactory(
    private val context: Context,
    private val config: FreehandDrawListener
) : Function1<Context, FreehandDrawView> {
    override fun invoke(it: Context): FreehandDrawView {
        val view = FreehandDrawView(context)
        view.setListener(config)
        return view
    }
}
