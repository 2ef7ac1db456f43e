/*
 * Builds the barcode capture settings that a holder hands out on request.
 */
package app.barcode.capture

import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings

interface BarcodeCaptureSettingsFactory {

    fun createSettings(): BarcodeCaptureSettings
}
