// Stand-in for the barcode-scanning SDK's BarcodeCaptureDeserializer: builds BarcodeCapture
// settings from the SDK's settings JSON; malformed JSON throws.
package com.belritra.datacapture.barcode.capture

class BarcodeCaptureDeserializer {
    fun settingsFromJson(json: String): BarcodeCaptureSettings =
        BarcodeCaptureSettings().apply { updateFromJson(json) }
}
