/*
 * Returns a new default settings object on every call, never a shared one.
 */
package app.alvivia

import com.belritra.datacapture.barcode.tracking.capture.AlviViaSettings

class DefaultAlviViaSettingsFactory : AlviViaSettingsFactory {
    override fun createSettings(): AlviViaSettings {
        return AlviViaSettings()
    }
}
