package barcode

import app.barcode.upload.BarcodeRequestDto.BarcodeDto
import app.barcode2.BarcodeWithQuantity
import app.math.coerceToInt
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Turns the scanned list into the code sent to the wedge: a JSON array of data, symbology and
 * quantity per barcode, in list order.
 */
class BarcodeDtoMapper {
    fun map(barcodes: List<BarcodeWithQuantity>): String =
        Json.encodeToString(
            barcodes.map {
                BarcodeDto(
                    data = it.result.barcodeData,
                    symbology = it.result.barcodeSymbology.name,
                    quantity = it.quantity.coerceToInt(),
                )
            },
        )
}
