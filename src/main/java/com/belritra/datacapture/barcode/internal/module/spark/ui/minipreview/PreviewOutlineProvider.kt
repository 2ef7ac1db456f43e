/*
 * Builds a view outline from the owner's outline path, refreshing that path each time the outline
 * is requested.
 */
package com.belritra.datacapture.barcode.internal.module.spark.ui.minipreview

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

class PreviewOutlineProvider(private val owner: SettingsEvent) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // Runs first so that the path read below reflects the current state.
        SettingsEvent.updateOutlinePath(owner)

        // Outline.setPath exists only from API 30 and accepts any path. Earlier levels have
        // setConvexPath, which needs a convex path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(SettingsEvent.getOutlinePath(owner))
        } else {
            outline.setConvexPath(SettingsEvent.getOutlinePath(owner))
        }
    }
}
