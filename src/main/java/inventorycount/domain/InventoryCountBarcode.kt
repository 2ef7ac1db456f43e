/*
 * Holds a captured barcode with its timestamp and transformed data string.
 */
package inventorycount.domain

import com.belritra.datacapture.barcode.data.Barcode

data class InventoryCountBarcode(
    val barcode: Barcode,
    val timestamp: Long,
    val transformedData: String,
)
