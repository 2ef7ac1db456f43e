/*
 * Maps the JSON strings "on", "off" and "auto" to battery saving modes.
 */
package app.settings

import com.belritra.datacapture.core.source.BatterySavingMode

object BatterySavingModeCodec {

    @JvmStatic
    fun parseBatterySavingMode(json: String): BatterySavingMode {
        // Matching is exact and case-sensitive, so "On" or any other value throws
        // IllegalArgumentException.
        return when (json) {
            "on" -> BatterySavingMode.ON
            "off" -> BatterySavingMode.OFF
            "auto" -> BatterySavingMode.AUTO
            else -> throw IllegalArgumentException("No match found for $json")
        }
    }
}
