// Stand-in for the barcode-scanning SDK's tracking settings (x6.o_2 in the tree; the tracking mode
// is called AlviVia in this SDK): the symbologies followed, from the SDK's settings JSON.
package com.belritra.datacapture.barcode.tracking.capture

import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology

class AlviViaSettings {
    private val symbologies = BarcodeCaptureSettings()

    val enabledSymbologies: Set<Symbology> get() = symbologies.enabledSymbologies

    fun updateFromJson(json: String) = symbologies.updateFromJson(json)
}
