/*
 * Keeps two in-memory states exposed as read-only StateFlows: a list of count items and a set of
 * barcodes to scan. Both grow only through atomic update calls, and clear resets the item list
 * alone.
 */
package app.inventorycount

import inventorycount.domain.BarcodeToScan
import inventorycount.domain.InventoryCountBarcode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BarcodeStore {

    private val items = MutableStateFlow<List<InventoryCountBarcode>>(emptyList())
    val itemsFlow: StateFlow<List<InventoryCountBarcode>> = items.asStateFlow()

    private val barcodes = MutableStateFlow(setOf<BarcodeToScan>())
    val barcodesFlow: StateFlow<Set<BarcodeToScan>> = barcodes.asStateFlow()

    fun addBarcodes(barcodes: Set<BarcodeToScan>) {
        // Set union drops duplicates, so {A} plus {A, B} yields {A, B}.
        this.barcodes.update { it + barcodes }
    }

    fun clear() {
        items.value = emptyList()
    }

    fun addItems(barcodes: List<InventoryCountBarcode>) {
        items.update { it + barcodes }
    }
}
