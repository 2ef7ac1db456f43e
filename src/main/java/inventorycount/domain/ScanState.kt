/*
 * Models a scan result either checked against a list, with items split three ways, or as a plain
 * list of scanned products.
 */
package inventorycount.domain

sealed interface ScanState {

    data class ScanAgainstList(
        val requireActionItems: List<InventoryCountBarcode>,
        val receivedItems: List<InventoryCountBarcode>,
        val notReceivedBarcodes: List<String>
    ) : ScanState

    data class ScannedItems(
        val scannedProducts: List<InventoryCountBarcode>,
    ) : ScanState

}
