/*
 * Returns a new MiniPreviewController3 for the container and toolbar info on every call.
 */
package app.overlay5

import android.view.ViewGroup

object ToolbarFactory {
    fun createToolbar(container: ViewGroup, toolbarInfo: ToolbarInfo): MiniPreviewController3 {
        return MiniPreviewController3(container, toolbarInfo)
    }
}
