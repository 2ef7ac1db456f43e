/*
 * Creates a fresh default GaldeTraSettings on every call, with nothing configured.
 */
package app.cylator.barcode

import com.belritra.datacapture.barcode.selection.capture.GaldeTraSettings

class GaldeTraSettingsFactory {
    fun createSettings(): GaldeTraSettings = GaldeTraSettings()
}
