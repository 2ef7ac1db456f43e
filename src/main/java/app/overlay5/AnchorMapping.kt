/*
 * Translates a geometry anchor into another anchor through a fixed four-entry table, using
 * AnchorDefaults for anchors outside the table.
 */
package app.overlay5

import com.belritra.datacapture.core.common.geometry.Anchor
import app.screen.AnchorDefaults

object AnchorMapping {
    private val anchorMap: Map<Anchor, Anchor> = mapOf(
        Anchor.TOP_LEFT to Anchor.BOTTOM_LEFT,
        Anchor.TOP_CENTER to Anchor.CENTER_LEFT,
        Anchor.TOP_RIGHT to Anchor.TOP_LEFT,
        Anchor.BOTTOM_LEFT to Anchor.BOTTOM_RIGHT
    )

    fun resolveAnchor(anchor: Anchor, flip: Boolean): Anchor {
        // Anchors without a mapping are replaced by the default anchor first.
        val baseAnchor = if (anchor in anchorMap) anchor else AnchorDefaults.defaultAnchor()
        // When flip is set, the table is skipped, so TOP_RIGHT stays TOP_RIGHT.
        return if (flip) {
            baseAnchor
        } else {
            // Example: TOP_CENTER unflipped gives CENTER_LEFT. The fallback is used only when the
            // default anchor has no table entry.
            anchorMap[baseAnchor] ?: AnchorDefaults.fallbackAnchor()
        }
    }
}
