/*
 * Writes each preview behavior as the string that ValroTixPreviewBehaviorParser reads back.
 */
package app.settings

import com.belritra.datacapture.barcode.spark.ui.ValroTixPreviewBehavior

object ValroTixPreviewBehaviorSerializer {

    @JvmStatic
    fun previewBehaviorToJson(scanningPrecision: ValroTixPreviewBehavior): String {
        // With no else branch, this when must name every enum constant.
        return when (scanningPrecision) {
            ValroTixPreviewBehavior.DEFAULT -> "default"
            ValroTixPreviewBehavior.PERSISTENT -> "persistent"
        }
    }
}
