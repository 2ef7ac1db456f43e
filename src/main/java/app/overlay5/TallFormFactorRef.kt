/*
 * True only when the view is strictly taller than wide, so 1080×1920 gives true and a square view
 * gives false.
 */
package app.overlay5

import android.view.View

class TallFormFactorRef : Function1<View, Boolean> {

    override fun invoke(view: View): Boolean {
        return view.getHeight() > view.getWidth()
    }
}
