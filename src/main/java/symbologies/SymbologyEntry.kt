package symbologies

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.data.SymbologyDescription

/**
 * A symbology with the key that names it in a config's symbologies section.
 */
class SymbologyEntry(val key: String, val symbology: Symbology) {
    companion object {
        fun all(): List<SymbologyEntry> =
            Symbology.values().map { SymbologyEntry(SymbologyDescription.create(it).identifier, it) }
    }
}
