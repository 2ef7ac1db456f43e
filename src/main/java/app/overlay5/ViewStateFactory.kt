/*
 * Captures a view's alpha, elevation, scaleX and translationY into an AnimationSpec.
 */
package app.overlay5

import android.view.View

object ViewStateFactory {
    @JvmStatic
    fun snapshot(view: View): AnimationSpec {
        return AnimationSpec(view.alpha, view.elevation, view.scaleX, view.translationY)
    }
}
