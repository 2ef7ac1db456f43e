// Stand-in for the barcode-scanning SDK's count settings (h_2 in the tree): the symbologies
// counted, from the SDK's settings JSON or set one by one through their symbology settings.
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.data.SymbologySettings

class BarcodeCountSettings {
    private val symbologies = BarcodeCaptureSettings()

    val enabledSymbologies: Set<Symbology> get() = symbologies.enabledSymbologies

    fun updateFromJson(json: String) = symbologies.updateFromJson(json)

    fun getSymbologySettings(symbology: Symbology): SymbologySettings =
        SymbologySettings(symbology, symbology in enabledSymbologies) { s, on -> symbologies.enableSymbology(s, on) }
}
