/*
 * Serializable upload payload holding one entry per barcode group, plus a flag that is true when
 * no barcodes were sent.
 */
package app.barcode.upload

import kotlinx.serialization.Serializable

@Serializable
data class BarcodeRequestDto(
    val barcodes: List<BarcodeDto>,
    val finished: Boolean
) {
    @Serializable
    data class BarcodeDto(
        val data: String,
        val symbology: String,
        val quantity: Int
    )
}
