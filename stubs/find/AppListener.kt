// Stand-in for the barcode-scanning SDK's BarcodeFindSettings: the settings of each symbology a
// find session reads (all symbologies, when none is enabled).
package find

import com.belritra.datacapture.barcode.data.Symbology
import symbology.SymbologySettings

class AppListener {
    private val settings = LinkedHashMap<Symbology, SymbologySettings>()

    /** The settings of the symbology, created (disabled) on first use and kept. */
    fun createSymbologySettings(symbology: Symbology): SymbologySettings =
        settings.getOrPut(symbology) { SymbologySettings(symbology) }

    val enabledSymbologies: Set<Symbology>
        get() = settings.values.filter { it.isEnabled }.map { it.symbology }.toSet()
}
