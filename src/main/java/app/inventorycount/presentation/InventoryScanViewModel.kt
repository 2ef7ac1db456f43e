/*
 * Drives the barcode count scanning screen: it assembles the parameters the count view needs, runs
 * the scanning session and sends analytics events. The view parameters combine the count flow, a
 * status-provider flow and the list name, and add the shared data capture context and the ValroTix
 * flag. onStart begins collecting itemsScannedFlow and starts the use case, and onStop stops the
 * use case and cancels that collection. emptyStateLogged limits the empty-list event to one per
 * ViewModel instance.
 */
package app.inventorycount.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.barcodecount.BarcodeProcessor
import app.inventorycount.BarcodeStore
import app.inventorycount.DataCaptureContextHolder
import resources.ResourceResolver
import strings.OverviewStrings
import inventorycount.domain.BarcodeCountStatusProvider
import inventorycount.domain.BarcodeCountUseCase
import inventorycount.domain.InventoryCountConfigurationUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class InventoryScanViewModel(
    private val analytics: EventHandler,
    private val barcodeCountUseCase: BarcodeCountUseCase,
    private val barcodeCountStatusProviderUseCase: BarcodeCountStatusProvider,
    private val inventoryCountConfigurationUseCase: InventoryCountConfigurationUseCase,
    private val dataCaptureContextRepository: DataCaptureContextHolder,
    private val productsRepository: BarcodeStore,
    private val resourceResolver: ResourceResolver,
) : ViewModel() {

    /**
     * Stays null until all three flows have emitted. The ValroTix flag is read with first() on
     * each recomputation, so a change to that flag alone does not cause a new emission. The
     * context is read again on every emission.
     */
    val barcodeCountViewParameters = combine(
        barcodeCountUseCase.barcodeCountFlow,
        barcodeCountStatusFlow(),
        inventoryCountConfigurationUseCase.listName,
    ) { barcodeCount, status, listName ->
        BarcodeCountViewParameters(
            dataCaptureContext = dataCaptureContextRepository.context,
            barcodeCount = barcodeCount,
            statusProvider = status,
            viewSettings = listName,
            showSingleScanButton = inventoryCountConfigurationUseCase.isValroTixEnabled.first(),
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Both messages are resolved once, when the flow is requested during construction. The
     * parameter names tie the missing-barcodes text to status mode on and the all-found text to
     * status mode off.
     */
    private fun barcodeCountStatusFlow(): Flow<BarcodeProcessor?> =
        barcodeCountStatusProviderUseCase.getStatusProvider(
            statusModeEnabledMessage = resourceResolver.getString(
                OverviewStrings.barcodesMissingMessage,
            ),
            statusModeDisabledMessage = resourceResolver.getString(
                OverviewStrings.allFoundMessage,
            ),
        )

    private var emptyStateLogged = false

    /**
     * Reads the current value of barcodesFlow when onStart runs, and any stored barcode reports
     * the list as available.
     */
    private fun logProductsState() {
        analytics.handleEvent(
            AppEvent.EnterCount(
                listAvailability =
                    if (productsRepository.barcodesFlow.value.isNotEmpty()) {
                        AppEvent.ListAvailability.ListAvailable
                    } else {
                        AppEvent.ListAvailability.ListNotAvailable
                    },
            ),
        )
    }

    /**
     * Sends CountSuccess only when no barcodes are stored and the event has not been sent yet. A
     * call while barcodes exist leaves the flag false, so a later empty call can still send it.
     * The item count comes from itemsFlow at that moment.
     */
    fun logEmptyStateOnce() {
        val empty = productsRepository.barcodesFlow.value.isEmpty()
        if (empty && !emptyStateLogged) {
            analytics.handleEvent(
                AppEvent.CountSuccess(
                    numItemsCounted = productsRepository.itemsFlow.value.size,
                    listAvailability = AppEvent.ListAvailability.ListNotAvailable,
                ),
            )
            emptyStateLogged = true
        }
    }

    private var scanJob: Job? = null

    fun onStart() {
        logProductsState()
        // launchIn only collects and discards values, so any effect comes from the flow itself.
        // Collection starts before start() is launched.
        scanJob = barcodeCountUseCase.itemsScannedFlow.launchIn(viewModelScope)
        viewModelScope.launch { barcodeCountUseCase.start() }
    }

    fun onStop() {
        // stop() runs in a new coroutine while the cancel below happens at once, so collection can
        // end before stop() finishes.
        viewModelScope.launch { barcodeCountUseCase.stop() }
        scanJob?.cancel()
    }

    fun onClose() {
        analytics.handleEvent(
            AppEvent.ExpiryItemsToggle,
        )
    }

    fun onTorchTapped() {
        analytics.handleEvent(AppEvent.CountScreenCleared)
    }

    fun onManualEntryTapped() {
        analytics.handleEvent(
            AppEvent.CountValroTixToggle,
        )
    }
}
