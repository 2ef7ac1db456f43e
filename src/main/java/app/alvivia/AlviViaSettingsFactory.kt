package app.alvivia

import com.belritra.datacapture.barcode.tracking.capture.AlviViaSettings

interface AlviViaSettingsFactory {
    /**
     * Supplies the AlviViaSettings settings returned by the controller's settings property.
     */
    fun createSettings(): AlviViaSettings
}
