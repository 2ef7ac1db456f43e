// Stand-in for the barcode-scanning SDK's SymbologySettings (com.belritra.datacapture.barcode.data;
// `symbology.SymbologySettings` / `app.barcode.SymbologySettings` in the tree): one symbology's
// settings. Enabling or disabling it is passed to the settings object it belongs to.
package com.belritra.datacapture.barcode.data

class SymbologySettings(
    private val symbology: Symbology,
    private var enabled: Boolean = false,
    private val onEnabled: (Symbology, Boolean) -> Unit = { _, _ -> },
) {
    private var colorInverted = false
    private var activeSymbolCounts: Set<Short> = emptySet()
    private var checksums: Set<Any> = emptySet()
    private val extensions = linkedSetOf<String>()

    fun getSymbology(): Symbology = symbology

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        onEnabled(symbology, enabled)
    }

    fun isColorInvertedEnabled(): Boolean = colorInverted

    fun setColorInvertedEnabled(enabled: Boolean) {
        colorInverted = enabled
    }

    fun getActiveSymbolCounts(): Set<Short> = activeSymbolCounts

    fun setActiveSymbolCounts(counts: Set<Short>) {
        activeSymbolCounts = counts
    }

    fun getChecksums(): Set<Any> = checksums

    fun setChecksums(checksums: Set<Any>) {
        this.checksums = checksums
    }

    fun getEnabledExtensions(): Set<String> = extensions.toSet()

    fun setExtensionEnabled(extension: String, enabled: Boolean) {
        if (enabled) extensions.add(extension) else extensions.remove(extension)
    }
}
