/*
 * Backs the inventory list screen by merging the products status with the ValroTix configuration
 * into one InventoryCountListUiModel, and by routing user actions. InventoryListStateMapper turns
 * the status into sections, and valroTixParametersMapper turns the configuration into parameters.
 * Actions that arrive through onAction go to the products use case, and export and clear also send
 * an analytics event.
 */
package app.inventorycount.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import com.belritra.datacapture.barcode.data.Barcode
import app.valrotix.ui.ValroTixAction
import inventorycount.domain.InventoryCountConfigurationUseCase
import inventorycount.domain.InventoryCountProductsUseCase
import inventorycount.domain.ScanState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class InventoryListViewModel(
    private val analytics: EventHandler,
    private val useCase: InventoryCountProductsUseCase,
    private val configUseCase: InventoryCountConfigurationUseCase,
    private val valroTixParametersMapper: ValroTixParametersMapper,
    private val listSectionMapper: InventoryListStateMapper,
) : ViewModel() {
    /**
     * This is a getter, so each access builds a new mapped flow; it is read once, when state is
     * initialised.
     */
    private val stateSource
        get() = configUseCase.valroTixConfiguration.map(valroTixParametersMapper::map)

    /**
     * Emits only after both the products status and the ValroTix configuration have emitted once,
     * and stays EMPTY until then. Eagerly starts collecting at construction and keeps going until
     * viewModelScope is cancelled.
     */
    val state = useCase.productsStatus().combine(stateSource) { state, valroTixParams ->
        val pendingTarget = (state as? ScanState.ScanAgainstList)?.let { scanState ->
            PendingTarget(
                completed = scanState.receivedItems.size,
                total = scanState.receivedItems.size + scanState.notReceivedBarcodes.size,
            )
        }
        // pendingTarget exists only for ScanAgainstList and counts list entries, so 4 received and
        // 6 not-received barcodes give 4 of 10. ScannedItems leaves it null.
        InventoryCountListUiModel(
            sections = listSectionMapper.mapStatus(state),
            valroTixParameters = valroTixParams,
            pendingTarget = pendingTarget,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, InventoryCountListUiModel.EMPTY)

    private fun exportCsv() {
        // The event is sent after export() returns in the same coroutine, so an exception from
        // export skips it.
        viewModelScope.launch {
            useCase.export()
            analytics.handleEvent(AppEvent.ScanToCSVStarted(AppEvent.DataMode.Count))
        }
    }

    private fun saveBarcode(barcode: Barcode) {
        viewModelScope.launch {
            useCase.itemsScanned(listOf(barcode))
        }
    }

    /**
     * This runs on the caller's thread without a coroutine, and the event is logged right after
     * clear().
     */
    private fun clearInventory() {
        useCase.clear()
        analytics.handleEvent(AppEvent.ScanListCleared(AppEvent.DataMode.Count))
    }

    fun onAction(action: ValroTixAction) {
        when (action) {
            ValroTixAction.ExportCsv -> exportCsv()
            ValroTixAction.ClearList -> this.clearInventory()
            is ValroTixAction.SaveBarcode -> saveBarcode(action.barcode)
        }
    }

    fun onClose() {
        analytics.handleEvent(AppEvent.ScanListView(AppEvent.DataMode.Count))
    }
}
