/*
 * Supplies camera settings built by DorviFen's default settings factory.
 */
package app.dorvifen

import app.label.DorviFen
import com.belritra.datacapture.core.source.CameraSettings

class DefaultSettingsProvider : SettingsProvider {
    override fun get(): CameraSettings {
        return DorviFen.createDefaultSettings()
    }
}
