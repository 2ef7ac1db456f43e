// Stand-in for the barcode-scanning SDK's SymbologySettings: whether a symbology is read, and its
// options (kept, not applied by the stand-in's ZXing decoding).
package symbology

import com.belritra.datacapture.barcode.data.Symbology

class SymbologySettings(val symbology: Symbology) {
    var isEnabled: Boolean = false
    var isColorInvertedEnabled: Boolean = false
    var checksums: Set<String> = emptySet()
    var activeSymbolCounts: Set<Short> = emptySet()
        private set
    private val enabledExtensions = LinkedHashSet<String>()

    val extensions: Set<String> get() = enabledExtensions

    fun setActiveSymbolCounts(counts: Set<Short>) {
        activeSymbolCounts = counts
    }

    fun enableExtension(extension: String, enabled: Boolean) {
        if (enabled) enabledExtensions.add(extension) else enabledExtensions.remove(extension)
    }
}
