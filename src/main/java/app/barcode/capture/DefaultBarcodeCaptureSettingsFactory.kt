package app.barcode.capture

import A6.BarcodeCaptureSettings

class DefaultBarcodeCaptureSettingsFactory : BarcodeCaptureSettingsFactory {

    override fun createSettings(): BarcodeCaptureSettings {
        // Each call returns a new default-constructed settings object.
        return BarcodeCaptureSettings()
    }
}
