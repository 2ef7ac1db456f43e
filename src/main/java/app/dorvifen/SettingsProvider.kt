package app.dorvifen

import com.belritra.datacapture.core.source.CameraSettings

/**
 * Supplies camera settings, read again on every camera start.
 */
interface SettingsProvider {
    fun get(): CameraSettings
}
