/*
 * Builds on the label field builder for barcode fields. It turns a list of symbologies into native
 * symbology settings, each switched on, and subclasses read them back through enabledSymbologies
 * when they build their native field.
 */
package app.label

import app.barcode.SymbologySettingsCache
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings

public abstract class BarcodeFieldBuilder<
    TBuilder : BarcodeFieldBuilder<TBuilder, TBarcode>,
    TBarcode : LabelFieldDefinition>(
    labelDefinitionBuilder: LabelDefinition.Builder?,
) : LabelFieldDefinition.Builder<TBuilder, TBarcode>(labelDefinitionBuilder) {

    private val symbologySettingsCache = SymbologySettingsCache()
    private var enabledSettings = listOf<NativeSymbologySettings>()

    /**
     * The symbologies to be recognized.
     */
    fun setSymbologies(value: Iterable<Symbology>) {
        // Each call replaces the whole list, so the last call wins. An empty input leaves no
        // symbologies, and repeated symbologies stay as repeated entries.
        this.enabledSettings = value.map { symbology ->
            val settings = symbologySettingsCache.get().getSymbologySettings(symbology)
            settings.setEnabled(true)
            settings
        }
    }

    /**
     * Retrieve list of enabled symbology settings.
     */
    protected val enabledSymbologies: Iterable<NativeSymbologySettings>
        get() = enabledSettings
}
