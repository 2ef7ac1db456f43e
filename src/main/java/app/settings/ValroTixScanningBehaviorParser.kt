/*
 * Turns the JSON strings "single" and "continuous" into scanning behaviors, the reverse of
 * ValroTixScanningBehaviorSerializer.
 */
package app.settings

import com.belritra.datacapture.barcode.spark.ui.ValroTixScanningBehavior

object ValroTixScanningBehaviorParser {

    @JvmStatic
    fun parseScanningBehavior(json: String): ValroTixScanningBehavior {
        // Matching is case-sensitive; any other value throws IllegalArgumentException.
        return when (json) {
            "single" -> ValroTixScanningBehavior.SINGLE
            "continuous" -> ValroTixScanningBehavior.CONTINUOUS
            else -> throw IllegalArgumentException("No match found for $json")
        }
    }
}
