// Stand-in for the barcode-scanning SDK's selection settings (l7.x_2 in the tree): symbologies,
// duplicate filter and selection type; symbology JSON as BarcodeCaptureSettings reads it.
package com.belritra.datacapture.barcode.selection.capture

import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology

class GaldeTraSettings {
    private val symbologies = BarcodeCaptureSettings()

    var selectionType: GaldeTraSelectionType = GaldeTraTapSelection()

    /** Milliseconds within which a selected code is not selected again. */
    var codeDuplicateFilter: Long = 0L

    val enabledSymbologies: Set<Symbology> get() = symbologies.enabledSymbologies

    fun enableSymbology(symbology: Symbology, enable: Boolean) = symbologies.enableSymbology(symbology, enable)

    fun updateFromJson(json: String) = symbologies.updateFromJson(json)
}
