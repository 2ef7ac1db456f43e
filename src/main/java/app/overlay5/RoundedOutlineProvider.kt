/*
 * Outline provider that ignores the view and fills the outline with what CornerOutline.of builds
 * from the owning CornerOutline.
 */
package app.overlay5

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider internal constructor(private val owner: CornerOutline) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.set(CornerOutline.of(owner))
    }
}
