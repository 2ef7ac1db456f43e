package app.jalrivio

import com.belritra.datacapture.barcode.count.capture.BarcodeCountSettings

/**
 * Reads count settings from the SDK's settings JSON; malformed JSON throws.
 */
class ConfigParser {
    fun parse(json: String): BarcodeCountSettings = BarcodeCountSettings().apply { updateFromJson(json) }
}
