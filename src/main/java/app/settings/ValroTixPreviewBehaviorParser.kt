/*
 * Turns the JSON strings "default" and "persistent" into preview behaviors, the reverse of
 * ValroTixPreviewBehaviorSerializer.
 */
package app.settings

import com.belritra.datacapture.barcode.spark.ui.ValroTixPreviewBehavior

object ValroTixPreviewBehaviorParser {

    @JvmStatic
    fun parsePreviewBehavior(json: String): ValroTixPreviewBehavior {
        // Matching is case-sensitive; any other value throws IllegalArgumentException.
        return when (json) {
            "default" -> ValroTixPreviewBehavior.DEFAULT
            "persistent" -> ValroTixPreviewBehavior.PERSISTENT
            else -> throw IllegalArgumentException("No match found for $json")
        }
    }
}
