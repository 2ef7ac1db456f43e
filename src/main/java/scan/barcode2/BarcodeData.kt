/*
 * Holds one scanned code's text, its symbology and its readable symbology name.
 */
package scan.barcode2

import com.belritra.datacapture.barcode.data.Symbology

data class BarcodeData(
    val data: String,
    val symbology: Symbology?,
    val symbologyName: String?,
)
