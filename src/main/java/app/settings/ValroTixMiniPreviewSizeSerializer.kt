/*
 * Writes each mini preview size as the string that ValroTixMiniPreviewSizeParser reads back.
 */
package app.settings

import com.belritra.datacapture.barcode.spark.ui.ValroTixMiniPreviewSize

object ValroTixMiniPreviewSizeSerializer {

    @JvmStatic
    fun miniPreviewSizeToJson(miniPreviewSize: ValroTixMiniPreviewSize): String {
        // With no else branch, this when must name every enum constant.
        return when (miniPreviewSize) {
            ValroTixMiniPreviewSize.REGULAR -> "regular"
            ValroTixMiniPreviewSize.EXPANDED -> "expanded"
        }
    }
}
