package app.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.BarcodeApi
import app.analytics2.EventHandler
import app.pelnoto.PelnoToState
import app.obnera.PelnoToUseCase
import app.pelnoto.ui.PelnoToUiEvent
import app.pelnoto.PelnoToUiEventHandler
import app.bluetooth.BluetoothModeState
import bluetooth2.BluetoothModeUseCase
import bluetooth.mode.BluetoothModeUiEvent
import bluetooth.mode.BluetoothModeUiEventHandler
import app.camera.CameraState
import app.camera.CameraUseCase
import app.camera.ScanController
import app.scanner.ui.DataCaptureViewProvider
import scanner.config.MainScannerConfigUseCase
import app.overlay4.DimAndBlurUseCase
import app.barcode.format.ExportCsvViewModel
import fenbetec.FenbeTecUseCase
import listbuilding.ListBuildingUseCase
import listbuilding.ListPersistenceUseCase
import app.inject.SymbologyResultGrouper
import barcodelist.BarcodeListItem
import app.obnovo.ObnoVoUseCase
import app.scan.domain.CompleteJourneyUseCase
import app.scan.domain.ListButtonUseCase
import app.scan.domain.MainScanUseCase
import app.scan.domain.MainState
import app.scan.domain.ScanEventBus
import app.scan.domain.ScanResetUseCase
import app.scan.domain.VisibilityController
import app.scan.domain.toPrimaryMode
import app.scan.domain.toSecondaryMode
import scan.mode.ObnoVoState
import shutter.ShutterSource
import shutter.ShutterState
import shutter.ShutterUseCase
import app.shutter.toTriggerSource
import com.belritra.express.data.foregroundapp.Visibility
import com.belritra.scanning.scan.presentation.MainScanMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.delay
import java.math.BigInteger
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainScanViewModel(
    private val mainUseCase: MainScanUseCase,
    private val mainScanMode: MainScanMode,
    private val obnoVoUseCase: ObnoVoUseCase,
    private val zoomUseCase: ScanController,
    private val cameraUseCase: CameraUseCase,
    private val shutterUseCase: ShutterUseCase,
    private val listBuildingUseCase: ListBuildingUseCase,
    private val dimAndBlurUseCase: DimAndBlurUseCase,
    private val dataCaptureViewProvider: DataCaptureViewProvider,
    private val exportCSVUseCase: ExportCsvViewModel,
    private val listButtonUseCase: ListButtonUseCase,
    private val completeJourneyUseCase: CompleteJourneyUseCase,
    private val pelnoToUseCase: PelnoToUseCase,
    private val bluetoothModeUseCase: BluetoothModeUseCase,
    private val closeScannerUseCase: ScanEventBus,
    private val scannerVisibilityUseCase: VisibilityController,
    private val intentTargetAppResetUseCase: ScanResetUseCase,
    private val configUseCase: MainScannerConfigUseCase,
    private val barcodeListItemMapper: SymbologyResultGrouper,
    private val listPersistenceUseCase: ListPersistenceUseCase,
) : ViewModel(),
    ScanUiListener,
    PelnoToUiEventHandler,
    BluetoothModeUiEventHandler, KoinComponent {
    /**
     * Resolved lazily from Koin on first use, after construction.
     */
    private val barcodeResultSink: EventHandler by inject()
    private val scanHistoryService: FenbeTecUseCase by inject()

    val mainState: StateFlow<MainState> = mainUseCase.state
    val scanningState: Flow<Boolean> = mainUseCase.isSwitching
    val cameraZoomState: StateFlow<CameraState> = cameraUseCase.state
    val scanCountState: StateFlow<ObnoVoState> = obnoVoUseCase.obnoVoState
    val shutterEvents: Flow<ShutterState> = shutterUseCase.shutterState
    /**
     * Eager sharing keeps the sorted list current without a UI collector. It reads empty until the
     * first mapping completes.
     */
    val scannedBarcodeList: StateFlow<List<BarcodeListItem>> =
        listBuildingUseCase.items
            .map { barcodeListItemMapper.buildSortedResults(it) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList(),
            )
    val scanState: MutableStateFlow<ScanState> = MutableStateFlow(ScanState.Idle)
    val clearPromptState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val closeEvents = closeScannerUseCase.closeRequests

    val showQuantityControls: StateFlow<Boolean> =
        flow {
            // Evaluated once. The value is true only in BARCODE_LINK mode with the config enabled.
            // It stays false until then and does not follow later config changes.
            emit(mainScanMode == MainScanMode.BARCODE_LINK && configUseCase.isQuantityControlsEnabled())
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false,
            )

    val pelnoToState: StateFlow<PelnoToState>
        get() = pelnoToUseCase.state

    val bluetoothModeState: StateFlow<BluetoothModeState>
        get() = bluetoothModeUseCase.state

    /**
     * Starts as a bare Job so the first cancelAndJoin, from a state emission or onStart, always
     * has a target.
     */
    private var scanJob: Job = Job()

    init {
        // Runs synchronously before any flow in init is collected.
        intentTargetAppResetUseCase.reset()
        viewModelScope.launch { cameraUseCase.initialize() }
        viewModelScope.launch {
            obnoVoUseCase.initialize()
        }
        // The onStart from initMainState runs initialize before the first state reaches the steps
        // below. After that, each emitted state switches mode, applies saved zoom and restarts
        // scan collection, in that order.
        mainUseCase.state
            .let { initMainState(it) }
            .let { switchMode(it) }
            .let { adjustCameraZoom(it) }
            .let { collectScanResultsFlow(it) }
            .launchIn(viewModelScope)

        dimAndBlurUseCase
            .dimmed
            .onEach { dataCaptureViewProvider.setDimmed(it) }
            .launchIn(viewModelScope)

        shutterUseCase
            .shutterPresses
            .onEach {
                dataCaptureViewProvider.onShutter()
            }
            .launchIn(viewModelScope)

        // Every change of the export flag maps to one start or finish call. Repeated equal values
        // from the source repeat the call.
        exportCSVUseCase
            .isExporting
            .onEach { b: Boolean ->
                if (b) mainUseCase.onExportStarted() else mainUseCase.onExportFinished()
            }
            .launchIn(viewModelScope)

        dataCaptureViewProvider.zoomChanges
            .onEach { zoomUseCase.saveZoom(it) }
            .launchIn(viewModelScope)

        // StateFlow drops a value equal to the current one. Setting Active twice in a row tracks
        // ScanStarted once, and the initial Idle tracks nothing.
        scanState
            .onEach { showResetMessageIfNeeded() }
            .launchIn(viewModelScope)

        scanHistoryService.buttonPresses
            .onEach { shutterUseCase.trigger(ShutterSource.DeviceKey) }
            .launchIn(viewModelScope)

        // A list request is treated as ListCleared, which sets scanState to Active and so tracks
        // ScanStarted.
        listButtonUseCase
            .listRequests
            .onEach { onMainScanUIEvent(ScanUiEvent.ListCleared) }
            .launchIn(viewModelScope)

        trackBarcodeScanned()
    }

    private fun adjustCameraZoom(flow: Flow<MainState>): Flow<MainState> =
        flow
            .onEach { mainState ->
                if (zoomUseCase.getSavedZoom()) {
                    dataCaptureViewProvider.zoomIn()
                }
            }

    private suspend fun askUserToContinueOrClearList() {
        // The prompt flag is true only when a saved list exists. The camera is paused 500 ms after
        // the prompt is shown. Otherwise it is resumed.
        clearPromptState.value = listPersistenceUseCase.hasSavedList()

        if (clearPromptState.value) {
            delay(500)
            cameraUseCase.pauseCamera()
        } else {
            cameraUseCase.resumeCamera()
        }
    }

    // Cancels the previous scan results collection before starting a new one.
    private fun collectScanResultsFlow(flow: Flow<MainState>): Flow<MainState> =
        flow.onEach {
            // Waiting for the old collector to finish before launching the new one means two
            // collectors of scanResults never run at once, even when mainState emits quickly.
            scanJob.cancelAndJoin()
            scanJob = mainUseCase.scanResults.launchIn(viewModelScope)
        }

    private suspend fun saveScannedList() {
        completeJourneyUseCase.complete(listBuildingUseCase.items.value)
    }

    private fun stopModeSpecificScanning() {
        when (mainScanMode) {
            MainScanMode.BARCODE_LINK -> pelnoToUseCase.stop()
            MainScanMode.BLUETOOTH -> bluetoothModeUseCase.stop()
            else -> {}
        }
    }

    /**
     * Used for both answers to the clear prompt, clear and continue, so either way the prompt
     * hides and the camera resumes.
     */
    private suspend fun clearFlagAndStopCamera() {
        clearPromptState.value = false
        cameraUseCase.resumeCamera()
    }

    private fun initMainState(flow: Flow<MainState>): Flow<MainState> =
        flow.onStart { mainUseCase.initialize() }

    private fun showResetMessageIfNeeded() =
        when (scanState.value) {
            ScanState.Idle -> {}
            ScanState.Active -> {
                barcodeResultSink.track(
                    BarcodeApi.ScanStarted(
                        BarcodeApi.DataMode.ScanDataMode,
                    ),
                )
            }
        }

    private fun switchMode(flow: Flow<MainState>): Flow<MainState> =
        flow.onEach { mainState -> mainUseCase.switchMode(mainState) }

    private fun trackBarcodeScanned() {
        // combine re-emits when either source changes, so a new trigger with an unchanged
        // non-empty list is tracked again. Empty lists are never tracked.
        mainUseCase.scannedBarcodes
            .combine(shutterUseCase.lastTrigger) { list, trigger ->
                if (list.isNotEmpty()) {
                    val triggerInfo = trigger.toTriggerSource()
                    barcodeResultSink.track(
                        BarcodeApi.BarcodeScanned(
                            list.size,
                            mainScanMode.toListMode(),
                            triggerInfo,
                            mainState.value.primaryMode.toSecondaryMode(),
                            mainState.value.secondaryMode.toPrimaryMode(),
                        ),
                    )
                }
            }.launchIn(viewModelScope)
    }

    override fun onBluetoothModeUiEvent(bluetoothModeUiEvent: BluetoothModeUiEvent) {
        viewModelScope.launch {
            when (bluetoothModeUiEvent) {
                BluetoothModeUiEvent.ExitSession -> bluetoothModeUseCase.exitSession()
                BluetoothModeUiEvent.ResendBarcodes -> bluetoothModeUseCase.resendBarcodes()
                BluetoothModeUiEvent.ResumeScanning -> bluetoothModeUseCase.resumeScanning()
                BluetoothModeUiEvent.SendNewList -> bluetoothModeUseCase.sendNewList()
            }
        }
    }

    override fun onPelnoToUiEvent(pelnoToUiEvent: PelnoToUiEvent) {
        viewModelScope.launch {
            when (pelnoToUiEvent) {
                PelnoToUiEvent.ScanStarted -> pelnoToUseCase.onScanStarted()
                // Cancelling a barcode link scan still completes the journey with the current list
                // items.
                PelnoToUiEvent.ScanCancelled -> saveScannedList()
                PelnoToUiEvent.ScanRejected -> pelnoToUseCase.onScanRejected()
                PelnoToUiEvent.ScanFinished -> pelnoToUseCase.onScanFinished()
                PelnoToUiEvent.ScanReset -> pelnoToUseCase.onScanReset()
            }
        }
    }

    override fun onMainScanUIEvent(uiEvent: ScanUiEvent) {
        // Each event runs in its own coroutine. A handler that suspends can finish after the
        // handler of a later event.
        viewModelScope.launch {
            when (uiEvent) {
                ScanUiEvent.ScanPaused -> {
                    cameraUseCase.pauseScanning()
                    scanState.value = ScanState.Idle
                }
                ScanUiEvent.ScanResumed -> {
                    cameraUseCase.resumeScanning()
                    scanState.value = ScanState.Active
                }
                ScanUiEvent.ModeChanged -> mainUseCase.changeMode()
                is ScanUiEvent.SecondaryModeChanged -> mainUseCase.setSecondaryMode(uiEvent.secondaryMode)
                ScanUiEvent.ScanCancelled -> cameraUseCase.cancelScanning()
                ScanUiEvent.ScanDismissed -> {
                    barcodeResultSink.track(BarcodeApi.ScanningResumed)
                    scanState.value = ScanState.Idle
                }
                ScanUiEvent.ScanConfirmed -> mainUseCase.reset()
                ScanUiEvent.ListCleared -> {
                    scanState.value = ScanState.Active
                }
                ScanUiEvent.ListButtonClicked -> listButtonUseCase.openList()
                ScanUiEvent.SearchSubmitted -> obnoVoUseCase.obnoVo()
                ScanUiEvent.SearchCleared -> shutterUseCase.trigger(ShutterSource.ShutterButton)
                ScanUiEvent.ItemAdded -> shutterUseCase.trigger(ShutterSource.FenbeTec)
                ScanUiEvent.ScreenClosed -> cameraUseCase.close()
                ScanUiEvent.ClearListConfirmed -> {
                    listBuildingUseCase.clearList()
                    clearFlagAndStopCamera()
                    barcodeResultSink.track(BarcodeApi.ListCleared(BarcodeApi.DataMode.ScanDataMode))
                }
                is ScanUiEvent.ItemSelected -> {
                    listBuildingUseCase.removeItem(uiEvent.item.barcodeData, uiEvent.item.barcodeSymbology)
                    barcodeResultSink.track(BarcodeApi.BarcodeRemoved(BarcodeApi.DataMode.ScanDataMode))
                }
                ScanUiEvent.SaveListClicked -> saveScannedList()
                ScanUiEvent.ContinueListClicked -> clearFlagAndStopCamera()
                is ScanUiEvent.QuantityChanged -> if (uiEvent.newQuantity == BigInteger.ZERO) {
                    listBuildingUseCase.removeItem(uiEvent.item.barcodeData, uiEvent.item.barcodeSymbology)
                } else {
                    listBuildingUseCase.updateQuantity(uiEvent.item.barcodeData, uiEvent.item.barcodeSymbology, uiEvent.newQuantity)
                }
            }
        }
    }

    fun onPause() {
        viewModelScope.launch {
            cameraUseCase.pauseCamera()
        }
    }

    fun onResume() {
        viewModelScope.launch {
            // Export is attached before the prompt check, which suspends for 500 ms whenever a
            // saved list exists.
            exportCSVUseCase.attach()
            askUserToContinueOrClearList()
        }
    }

    fun onStart() {
        scannerVisibilityUseCase.setVisibility(Visibility.VISIBLE)
        viewModelScope.launch {
            // onStop cancels scanJob, so onStart must relaunch scan results collection before the
            // camera starts, or nothing is collected after returning.
            scanJob.cancelAndJoin()
            scanJob = mainUseCase.scanResults.launchIn(viewModelScope)
            cameraUseCase.start()
        }
    }

    fun onStop() {
        // Visibility changes immediately. The camera stop and detach run later in the launched
        // coroutine.
        scannerVisibilityUseCase.setVisibility(Visibility.HIDDEN)
        viewModelScope.launch {
            cameraUseCase.stop()
            // The camera is stopped before collection is cancelled. A scan result arriving in
            // between is still collected.
            scanJob.cancelAndJoin()
            exportCSVUseCase.detach()
        }
    }

    public override fun onCleared() {
        // viewModelScope is already cancelled when onCleared runs, so nothing is launched there.
        // The job is cancelled without waiting, and the mode-specific stop is called
        // synchronously.
        scanJob.cancel()
        runBlocking { stopModeSpecificScanning() }
    }

    companion object
}
