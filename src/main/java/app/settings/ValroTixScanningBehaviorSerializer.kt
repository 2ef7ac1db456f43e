/*
 * Writes each scanning behavior as the string that ValroTixScanningBehaviorParser reads back.
 */
package app.settings

import com.belritra.datacapture.barcode.spark.ui.ValroTixScanningBehavior

object ValroTixScanningBehaviorSerializer {

    @JvmStatic
    fun scanningBehaviorToJson(scanningBehavior: ValroTixScanningBehavior): String {
        // With no else branch, this when must name every enum constant.
        return when (scanningBehavior) {
            ValroTixScanningBehavior.SINGLE -> "single"
            ValroTixScanningBehavior.CONTINUOUS -> "continuous"
        }
    }
}
