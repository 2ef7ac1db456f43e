package scan.barcode2

import barcodedata.SymbologyEntry
import com.belritra.datacapture.barcode.data.Symbology

class SymbologyNameProvider {

    /**
     * Returns readableName from SymbologyEntry, not the enum constant's name.
     */
    fun getName(symbology: Symbology): String {
        return SymbologyEntry.nameForSymbology(symbology).readableName
    }

}
