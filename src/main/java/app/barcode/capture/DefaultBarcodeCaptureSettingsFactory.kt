/*
 * Returns new barcode capture settings on every call, with nothing changed from the library
 * defaults.
 */
package app.barcode.capture

import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings

class DefaultBarcodeCaptureSettingsFactory : BarcodeCaptureSettingsFactory {

    override fun createSettings(): BarcodeCaptureSettings {
        return BarcodeCaptureSettings()
    }
}
