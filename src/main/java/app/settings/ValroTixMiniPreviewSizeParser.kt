/*
 * Turns the JSON strings "regular" and "expanded" into mini preview sizes, the reverse of
 * ValroTixMiniPreviewSizeSerializer.
 */
package app.settings

import com.belritra.datacapture.barcode.spark.ui.ValroTixMiniPreviewSize

object ValroTixMiniPreviewSizeParser {

    @JvmStatic
    fun parseMiniPreviewSize(json: String): ValroTixMiniPreviewSize {
        // Matching is case-sensitive; any other value throws IllegalArgumentException.
        return when (json) {
            "regular" -> ValroTixMiniPreviewSize.REGULAR
            "expanded" -> ValroTixMiniPreviewSize.EXPANDED
            else -> throw IllegalArgumentException("No match found for $json")
        }
    }
}
