package app.barcode.capture

import A6.BarcodeCaptureSettings

interface BarcodeCaptureSettingsFactory {

    /**
     * Called on every read of BarcodeCaptureHolderImpl.settings; results are not cached.
     */
    fun createSettings(): BarcodeCaptureSettings
}
