/*
 * Publishes the scan mode and list mode states to the UI as one combined value. It also loads the
 * items to count, either from a deep link or from a given collection. Both loaders run in the
 * ViewModel's coroutine scope, pass the items to the barcode count use case and then send one
 * analytics event.
 */
package app.inventorycount.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import inventorycount.domain.BarcodeCountUseCase
import inventorycount.domain.ListModeUseCase
import inventorycount.domain.ScanModeUseCase
import inventorycount.domain.DeepLinkInputHolder.default as defaultDeepLinkInput
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class InventoryCountViewModel(
    inventoryCountStartingScreenUseCase: ScanModeUseCase,
    inventoryCountListModeUseCase: ListModeUseCase,
    private val analytics: EventHandler,
    private val inventoryCountInputParser: InventoryCountInputParser,
    private val barcodeCountUseCase: BarcodeCountUseCase
) : ViewModel() {
    /**
     * Stays null until both source flows have emitted at least once. Collection starts at once and
     * lasts as long as the ViewModel scope.
     */
    val uiParameters: StateFlow<InventoryCountUIParameters?> =
        combine(
            inventoryCountStartingScreenUseCase.invoke(),
            inventoryCountListModeUseCase.invoke()
        ) { startingMode, listMode ->
            InventoryCountUIParameters(startingMode, listMode)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private fun trackScreenClosed() {
        analytics.handleEvent(AppEvent.CountOrderCodeLoaded)
    }

    fun initFromDeepLink(deepLink: String) {
        viewModelScope.launch {
            val input = inventoryCountInputParser.parseDeepLink(deepLink)
            // A link that fails to parse comes back as the default input and is ignored, so
            // neither the capture list nor analytics is touched.
            if (input != defaultDeepLinkInput) {
                barcodeCountUseCase.setCaptureListFromDeepLink(input)
                trackScreenClosed()
            }
        }
    }

    fun initItemsToCount(items: Collection<String>) {
        viewModelScope.launch {
            barcodeCountUseCase.setCaptureList(items)
            trackScreenClosed()
        }
    }
}
