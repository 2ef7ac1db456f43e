/*
 * Removes the animator registered under the view's id from the registry's animators.
 */
package app.input

import android.view.View

internal class ViewRemovalAction(
    private val viewRegistry: ViewAnimator,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        viewRegistry.animators.remove(view.id)
    }
}
