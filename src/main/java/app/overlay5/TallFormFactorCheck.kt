package app.overlay5

import android.view.View

/** A view counts as tall when it is higher than it is wide. */
internal class TallFormFactorCheck : (View) -> Boolean {
    /**
     * A square view is not tall.
     */
    override fun invoke(view: View): Boolean {
        return view.height > view.width
    }
}
