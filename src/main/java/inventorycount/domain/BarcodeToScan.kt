/*
 * Pairs a barcode string with its target quantity for the capture list.
 */
package inventorycount.domain

data class BarcodeToScan(
    val data: String,
    val quantity: Int
)
