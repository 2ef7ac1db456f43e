/*
 * Supplies capture settings with QR enabled and the duplicate filter set to 60_000. The getter
 * builds a new settings object on every read.
 */
package scan.barcode2

import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology

class BarcodeCaptureSettingsProvider {

    val settings: BarcodeCaptureSettings
        get() {
            return BarcodeCaptureSettings().apply {
                enableSymbology(Symbology.QR, true)
                codeDuplicateFilter = 60_000L
            }
        }

}
