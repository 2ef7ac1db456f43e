/*
 * When run, sets toolbar animation to the stored flag, switches preview animation off, then runs
 * the callback; a missing toolbar or preview frame is skipped.
 */
package app.overlay5

import android.view.ViewGroup

internal class ResetPopupsAction(
    private val owner: ScanView,
    private val enabled: Boolean,
    private val callback: () -> Unit
) : (ViewGroup) -> Unit {
    override fun invoke(it: ViewGroup) {
        val toolbar = owner.getToolbarFrame()
        if (toolbar != null) {
            toolbar.setAnimating(enabled)
        }
        val preview = owner.getPreviewFrame()
        if (preview != null) {
            preview.setAnimating(false)
        }
        callback.invoke()
    }
}
