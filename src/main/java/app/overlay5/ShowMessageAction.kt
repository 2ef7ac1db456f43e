/*
 * Shows the captured message on the owner's scan view if one exists, then always runs onDone. The
 * ViewGroup argument is not read.
 */
package app.overlay5

import android.view.ViewGroup

internal class ShowMessageAction(
    private val owner: ViewHost,
    private val message: String,
    private val onDone: () -> Unit,
) : (ViewGroup) -> Unit {
    override fun invoke(viewGroup: ViewGroup) {
        owner.getScanView()?.showMessage(message)
        onDone()
    }
}
