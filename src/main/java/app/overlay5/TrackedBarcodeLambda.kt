/*
 * Defers a settings lookup for one tracked barcode: each call returns
 * settings.SettingsAction.settingsFor for the barcode captured at construction.
 */
package app.overlay5

import com.belritra.datacapture.barcode.batch.internal.module.data.NativeTrackedBarcode

internal class TrackedBarcodeLambda(private val barcode: com.belritra.datacapture.barcode.batch.internal.module.data.NativeTrackedBarcode) : Function0<Any> {
    override fun invoke(): Any {
        return settings.SettingsAction.settingsFor(barcode)
    }
}
