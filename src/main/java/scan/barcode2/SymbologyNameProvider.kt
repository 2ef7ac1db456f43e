/*
 * Maps a symbology to its readable name, creating a new SymbologyDescription on each call.
 */
package scan.barcode2

import com.belritra.datacapture.barcode.data.SymbologyDescription
import com.belritra.datacapture.barcode.data.Symbology

class SymbologyNameProvider {

    fun getName(symbology: Symbology): String {
        return SymbologyDescription.create(symbology).readableName
    }

}
