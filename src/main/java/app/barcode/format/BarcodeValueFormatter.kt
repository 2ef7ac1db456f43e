/*
 * Maps each BarcodeValue choice to the matching field of a scanned barcode, turning symbology,
 * count and timestamp into display values and passing quantity through unchanged.
 */
package app.barcode.format

import app.barcode2.BarcodeResult
import com.belritra.configs.BarcodeValue
import com.belritra.datacapture.barcode.data.Symbology
import scan.barcode2.SymbologyNameProvider

class BarcodeValueFormatter(private val symbologyNameProvider: SymbologyNameProvider,
                            private val timeFormatterRepository: ScanToFileFormatter) {

    private fun getSymbologyName(symbology: Symbology) = symbologyNameProvider.getName(symbology)

    /**
     * runCatching catches anything the time formatter throws and falls back to the raw Long in
     * decimal, so 1700000000000 comes back as "1700000000000".
     */
    private fun formatTimestamp(timestamp: Long) = runCatching {
        timeFormatterRepository.formatTime(timestamp)
    }.getOrDefault(timestamp.toString())

    /**
     * The result type is Any because barcodeData is returned as is. The when has no else branch,
     * so it must name every BarcodeValue case.
     */
    fun format(barcodeValue: BarcodeValue, barcode: BarcodeResult, quantity: String): Any =
        when (barcodeValue) {
            BarcodeValue.BARCODE_DATA -> barcode.barcodeData
            BarcodeValue.SYMBOLOGY -> getSymbologyName(barcode.barcodeSymbology)
            BarcodeValue.SYMBOL_COUNT -> barcode.symbolCount.toString()
            BarcodeValue.QUANTITY -> quantity
            BarcodeValue.TIMESTAMP -> formatTimestamp(barcode.timestamp)
        }
}
