/*
 * Ignores the given ViewGroup, sets the enabled state of the host's current view if there is one,
 * then runs the callback.
 */
package app.overlay5

import android.view.ViewGroup

class EnableToggleLambda(
        private val host: ActionTarget,
        private val enabled: Boolean,
        private val callback: () -> Unit
) : (ViewGroup) -> Unit {
  override fun invoke(view: ViewGroup) {
    host.currentView()?.isEnabled = enabled
    callback()
  }
}
