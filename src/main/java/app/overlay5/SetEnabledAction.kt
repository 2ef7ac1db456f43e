/*
 * Applies the stored enabled flag to the owner's toggle view if one exists, then runs the callback
 * either way.
 */
package app.overlay5

import android.view.ViewGroup

internal class SetEnabledAction(
    private val owner: ViewOwner,
    private val enabled: Boolean,
    private val callback: () -> Unit
) : (ViewGroup) -> Unit {
    override fun invoke(it: ViewGroup) {
        val view = owner.getToggleView()
        if (view != null) {
            view.setEnabled(enabled)
        }
        callback.invoke()
    }
}
