package app.barcode.upload

import app.barcode2.BarcodeWithQuantity
import app.math.coerceToInt

/**
 * Groups barcodes that share the same symbology and data into a single entry
 * of the upload request.
 */
class BarcodeGrouper {
    /**
     * Receives a set of barcodes, merges them into groups if the data and symbology of two barcodes are the same
     * and converts that into the request payload. The request is marked as finished when no barcodes are given.
     */
    fun buildRequest(barcodes: List<BarcodeWithQuantity>): BarcodeRequestDto {
        // Groups keep first-seen order and each is non-empty, so first() cannot throw.
        val groupedBarcodes = barcodes.groupBy { it.result.barcodeData to it.result.barcodeSymbology }
        // Quantities 2 and 3 for one data and symbology pair become one entry of 5; only an empty
        // input sets finished.
        return BarcodeRequestDto(
            barcodes = groupedBarcodes.map { (_, barcodes) ->
                BarcodeRequestDto.BarcodeDto(
                    data = barcodes.first().result.barcodeData,
                    symbology = barcodes.first().result.barcodeSymbology.toString(),
                    quantity = barcodes.sumOf { it.quantity }.coerceToInt(),
                )
            },
            finished = barcodes.isEmpty()
        )
    }
}
