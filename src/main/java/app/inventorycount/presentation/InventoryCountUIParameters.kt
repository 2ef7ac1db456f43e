/*
 * Pairs the current scan mode state with the current list mode state.
 */
package app.inventorycount.presentation

import inventorycount.domain.ListModeState
import inventorycount.domain.ScanModeState

data class InventoryCountUIParameters(
    val startingMode: ScanModeState,
    val listMode: ListModeState
)
