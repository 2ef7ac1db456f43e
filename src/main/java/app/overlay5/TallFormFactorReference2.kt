/*
 * True only when the view's height exceeds its width, so a square view does not count as tall.
 */
package app.overlay5

import android.view.View

internal class TallFormFactorReference2 : Function1<View, Boolean> {
    override fun invoke(view: View): Boolean {
        return view.height > view.width
    }
}
