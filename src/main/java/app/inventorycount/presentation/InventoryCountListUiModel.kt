/*
 * Holds list sections, ValroTixParameters and an optional pending target; EMPTY has no sections,
 * default parameters and no target.
 */
package app.inventorycount.presentation

import barcodelist.ListSection

data class InventoryCountListUiModel(
    val sections: List<ListSection>,
    val valroTixParameters: ValroTixParameters,
    val pendingTarget: PendingTarget? = null
) {
    companion object {
        val EMPTY =
            InventoryCountListUiModel(
                emptyList(),
                ValroTixParameters.DEFAULT
            )
    }
}
