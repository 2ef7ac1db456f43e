/*
 * Connects the scanning screen to its camera, list, shutter, export and connection use cases, and
 * reports scans to analytics. At construction, one chain over mainUseCase.state runs initState on
 * start, then for each state calls applyState, zooms when the controller is ready, and relaunches
 * the scan results collector. The other init flows forward dim, capture, zoom, export, history and
 * list button events to their targets. UI handlers run each event in its own viewModelScope
 * coroutine. scanJob is shared by the state chain, onStart, onStop and onCleared, and every
 * relaunch first cancels and joins the previous job, so at most one collector runs.
 */
package app.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.obnera.ScanStatus as PelnoToState
import app.obnera.PelnoToUseCase
import app.pelnoto.ui.PelnoToUiEvent
import app.pelnoto.PelnoToUiEventHandler
import bluetooth2.ScanState as BluetoothModeState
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
import shutter.fenbeTecState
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
     * Both `by inject()` fields are Koin lazy delegates, resolved from the Koin container on first
     * access rather than passed in the constructor.
     */
    private val barcodeResultSink: EventHandler by inject()
    private val scanHistoryService: FenbeTecUseCase by inject()

    val mainState: StateFlow<MainState> = mainUseCase.state
    val scanningState: Flow<Boolean> = mainUseCase.isSwitching()
    val cameraZoomState: StateFlow<CameraState> = cameraUseCase.getState()
    val scanCountState: StateFlow<ObnoVoState> = obnoVoUseCase.obnoVoState
    val shutterEvents: Flow<ShutterState> = shutterUseCase.shutterState
    /**
     * Starts eagerly, so it collects from construction. Each list from listBuildingUseCase is
     * re-sorted through buildSortedResults, and readers see an empty list until the first mapped
     * value arrives.
     */
    val scannedBarcodeList: StateFlow<List<BarcodeListItem>> =
        listBuildingUseCase.barcodes
            .map { barcodeListItemMapper.buildSortedResults(it) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList(),
            )
    /**
     * Changes only in onUiEvent. The init block observes it to send the ScanToCSVStarted analytics
     * event.
     */
    val scanState: MutableStateFlow<ScanState> = MutableStateFlow(ScanState.ScanStateIdle)
    /**
     * Set to true by askUserToContinueOrClearList when a saved list exists. It is reset to false
     * only in clearFlagAndStopCamera, which runs on ScanRejected or ContinueListClicked.
     */
    val clearPromptState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val closeEvents = closeScannerUseCase.getEvents()

    /**
     * The inner flow emits exactly once, so the value is fixed after the first evaluation. It is
     * true only for BARCODE_LINK mode with count-list config; every other mode, or false config,
     * gives false.
     */
    val showQuantityControls: StateFlow<Boolean> =
        flow {
            emit(mainScanMode == MainScanMode.BARCODE_LINK && configUseCase.isCountListBehaviour())
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false,
            )

    /**
     * A getter, so every read calls getState again instead of caching one reference.
     */
    val pelnoToState: StateFlow<PelnoToState>
        get() = pelnoToUseCase.getState()

    val bluetoothModeState: StateFlow<BluetoothModeState>
        get() = bluetoothModeUseCase.stateFlow

    /**
     * Starts as a bare Job with no children, so the first cancelAndJoin finishes at once. After
     * that it holds the launchIn job of the current scan results collector.
     */
    private var scanJob: Job = Job()

    init {
        // Runs synchronously before any flow below is launched.
        intentTargetAppResetUseCase.resetIfNeeded()
        viewModelScope.launch { cameraUseCase.initialConfigure() }
        viewModelScope.launch {
            obnoVoUseCase.initObnoVoState()
        }
        // The order in this chain matters. initState runs before the first state is collected.
        // Each state is then applied before any zoom, and the scan results collector is relaunched
        // only after both.
        mainUseCase.state
            .let { initMainState(it) }
            .let { switchMode(it) }
            .let { adjustCameraZoom(it) }
            .let { collectScanResultsFlow(it) }
            .launchIn(viewModelScope)

        dimAndBlurUseCase
            .dimAndBlur
            .onEach { dataCaptureViewProvider.setDimAndBlur(it) }
            .launchIn(viewModelScope)

        shutterUseCase
            .captureEvents
            .onEach {
                dataCaptureViewProvider.simulateZoomTouch()
            }
            .launchIn(viewModelScope)

        // true stops mainUseCase while an export runs, and false starts it again.
        exportCSVUseCase
            .exportingStateFlow
            .onEach { b: Boolean ->
                if (b) mainUseCase.onStop() else mainUseCase.onStart()
            }
            .launchIn(viewModelScope)

        dataCaptureViewProvider.getZoomFlow()
            .onEach { zoomUseCase.setZoomedIn(it) }
            .launchIn(viewModelScope)

        // StateFlow replays its current value on collection, so the starting Idle hits the no-op
        // branch. Setting the same state twice in a row emits only once.
        scanState
            .onEach { showResetMessageIfNeeded() }
            .launchIn(viewModelScope)

        // Each scan request from the history service fires the shutter with FenbeTec as its
        // source.
        scanHistoryService.getScanRequests()
            .onEach { shutterUseCase.triggerShutter(ShutterSource.FenbeTec) }
            .launchIn(viewModelScope)

        // Routes each list button event through onUiEvent as ListCleared, which sets scanState to
        // Active.
        listButtonUseCase
            .listButtonEvents
            .onEach { onUiEvent(ScanUiEvent.ListCleared) }
            .launchIn(viewModelScope)

        trackBarcodeScanned()
    }

    /**
     * Passes each state through unchanged. The side effect is skipped whenever zoomUseCase reports
     * it is not ready.
     */
    private fun adjustCameraZoom(flow: Flow<MainState>): Flow<MainState> =
        flow
            .onEach { mainState ->
                if (zoomUseCase.isReady()) {
                    dataCaptureViewProvider.performZoom()
                }
            }

    /**
     * When saved barcodes exist, the prompt flag becomes true and the camera pauses after a 500 ms
     * delay. Otherwise the camera resumes right away. onResume calls this after resetting the
     * export state.
     */
    private suspend fun askUserToContinueOrClearList() {
        clearPromptState.value = listPersistenceUseCase.hasSavedBarcodes()

        if (clearPromptState.value) {
            delay(500)
            cameraUseCase.pause()
        } else {
            cameraUseCase.resume()
        }
    }

    // Cancels the previous scan results collection before starting a new one.
    private fun collectScanResultsFlow(flow: Flow<MainState>): Flow<MainState> =
        flow.onEach {
            // Waiting for the old collector to finish before launching the new one means two
            // collectors of scanResults never run at once, even when mainState emits quickly. When
            // onStart waited on the same job and has already relaunched, its collector is kept.
            val oldJob = scanJob
            oldJob.cancelAndJoin()
            if (scanJob === oldJob) scanJob = mainUseCase.scanResults().launchIn(viewModelScope)
        }

    /**
     * Passes the current value of the barcode list, as read at the moment of the call.
     */
    private suspend fun saveScannedList() {
        completeJourneyUseCase.completeJourney(listBuildingUseCase.barcodes.value)
    }

    /**
     * Only BARCODE_LINK and BLUETOOTH have anything to stop. Other modes do nothing.
     */
    private fun stopModeSpecificScanning() {
        when (mainScanMode) {
            MainScanMode.BARCODE_LINK -> pelnoToUseCase.disconnect2()
            MainScanMode.BLUETOOTH -> bluetoothModeUseCase.stop()
            else -> {}
        }
    }

    /**
     * Clears the prompt flag and resumes the camera. Shared by ScanRejected and
     * ContinueListClicked.
     */
    private suspend fun clearFlagAndStopCamera() {
        clearPromptState.value = false
        cameraUseCase.resume()
    }

    private fun initMainState(flow: Flow<MainState>): Flow<MainState> =
        flow.onStart { mainUseCase.initState() }

    /**
     * Reads the current value rather than the emitted one. Only Active sends an analytics event.
     */
    private fun showResetMessageIfNeeded() =
        when (scanState.value) {
            ScanState.ScanStateIdle -> {}
            ScanState.ScanStateActive -> {
                barcodeResultSink.handleEvent(
                    AppEvent.ScanToCSVStarted(
                        AppEvent.DataMode.Scan,
                    ),
                )
            }
        }

    private fun switchMode(flow: Flow<MainState>): Flow<MainState> =
        flow.onEach { mainState -> mainUseCase.applyState(mainState) }

    /**
     * combine emits once both flows have a value, and again whenever either changes. A new shutter
     * source with a non-empty list therefore also reports a scan. For example, three current items
     * give BarcodeScanned with count 3, while an empty list sends nothing. The modes are read from
     * mainState.value at emission time.
     */
    private fun trackBarcodeScanned() {
        mainUseCase.getCurrentItems()
            .combine(shutterUseCase.shutterSourceFlow) { list, trigger ->
                if (list.isNotEmpty()) {
                    val triggerInfo = trigger.fenbeTecState()
                    barcodeResultSink.handleEvent(
                        AppEvent.BarcodeScanned(
                            list.size,
                            mainScanMode.toListMode(),
                            triggerInfo,
                            mainState.value.secondaryMode.toSecondaryMode(),
                            mainState.value.primaryMode.toPrimaryMode(),
                        ),
                    )
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Each event runs in its own coroutine. ExitSession disconnects before stopping the Bluetooth
     * use case.
     */
    override fun handleEvent(bluetoothModeUiEvent: BluetoothModeUiEvent) {
        viewModelScope.launch {
            when (bluetoothModeUiEvent) {
                BluetoothModeUiEvent.ExitSession -> {
                    bluetoothModeUseCase.disconnect()
                    bluetoothModeUseCase.stop()
                }
                BluetoothModeUiEvent.ResendBarcodes -> bluetoothModeUseCase.resendBarcodes()
                BluetoothModeUiEvent.ResumeScanning -> bluetoothModeUseCase.reset()
                BluetoothModeUiEvent.SendNewList -> bluetoothModeUseCase.sendNewList()
            }
        }
    }

    /**
     * Maps each barcode link dialog action to one call on pelnoToUseCase, except Confirm, which
     * saves the list.
     */
    override fun handleEvent(pelnoToUiEvent: PelnoToUiEvent) {
        viewModelScope.launch {
            when (pelnoToUiEvent) {
                PelnoToUiEvent.Retry -> pelnoToUseCase.resendBarcodes()
                // Confirming a barcode link send completes the journey with the current list
                // items.
                PelnoToUiEvent.Confirm -> saveScannedList()
                PelnoToUiEvent.Close -> pelnoToUseCase.resumeScanning()
                PelnoToUiEvent.Exit -> pelnoToUseCase.awaitQuit()
                PelnoToUiEvent.Continue -> pelnoToUseCase.sendNewList()
            }
        }
    }

    /**
     * Each event is launched separately on viewModelScope. Suspending handlers, such as saving or
     * camera calls, can still be running when the next event starts.
     */
    override fun onUiEvent(uiEvent: ScanUiEvent) {
        viewModelScope.launch {
            when (uiEvent) {
                ScanUiEvent.ScanPaused -> {
                    cameraUseCase.resumeByUser()
                    scanState.value = ScanState.ScanStateIdle
                }
                ScanUiEvent.ScanResumed -> {
                    cameraUseCase.pauseByUser()
                    scanState.value = ScanState.ScanStateActive
                }
                ScanUiEvent.ModeChanged -> mainUseCase.togglePrimaryMode()
                is ScanUiEvent.SecondaryModeChanged -> mainUseCase.setSecondaryMode(uiEvent.secondaryMode)
                ScanUiEvent.ScanCancelled -> cameraUseCase.toggleTorch()
                ScanUiEvent.ScanDismissed -> {
                    barcodeResultSink.handleEvent(AppEvent.ScanningResumed)
                    scanState.value = ScanState.ScanStateIdle
                }
                ScanUiEvent.ScanConfirmed -> mainUseCase.reset()
                ScanUiEvent.ListCleared -> {
                    scanState.value = ScanState.ScanStateActive
                }
                ScanUiEvent.ListButtonClicked -> listButtonUseCase.onListButtonPressed()
                ScanUiEvent.SearchSubmitted -> obnoVoUseCase.toggleObnoVo()
                ScanUiEvent.SearchCleared -> shutterUseCase.triggerShutter(ShutterSource.ShutterButton)
                ScanUiEvent.ItemAdded -> shutterUseCase.triggerShutter(ShutterSource.FenbeTec)
                ScanUiEvent.ScreenClosed -> cameraUseCase.switchCamera()
                ScanUiEvent.SwitchModeConfirmed -> mainUseCase.confirmSwitchMode()
                // Empties the built list, clears the prompt flag, resumes the camera, and then
                // logs that the list was cleared.
                ScanUiEvent.ScanRejected -> {
                    listBuildingUseCase.reset()
                    clearFlagAndStopCamera()
                    barcodeResultSink.handleEvent(AppEvent.ScanListCleared(AppEvent.DataMode.Scan))
                }
                is ScanUiEvent.ItemSelected -> {
                    listBuildingUseCase.removeAll(uiEvent.item.barcodeData, uiEvent.item.barcodeSymbology)
                    barcodeResultSink.handleEvent(AppEvent.ItemRemovedFromList(AppEvent.DataMode.Scan))
                }
                ScanUiEvent.SaveListClicked -> saveScannedList()
                ScanUiEvent.ContinueListClicked -> clearFlagAndStopCamera()
                is ScanUiEvent.QuantityChanged -> if (uiEvent.newQuantity == BigInteger.ZERO) {
                    listBuildingUseCase.removeAll(uiEvent.item.barcodeData, uiEvent.item.barcodeSymbology)
                } else {
                    listBuildingUseCase.updateQuantity(uiEvent.item.barcodeData, uiEvent.item.barcodeSymbology, uiEvent.newQuantity)
                }
            }
        }
    }

    /**
     * Only pauses the camera. The scan results collector keeps running until onStop.
     */
    fun onPause() {
        viewModelScope.launch {
            cameraUseCase.pause()
        }
    }

    /**
     * The export state is reset before the saved-list check runs.
     */
    fun onResume() {
        viewModelScope.launch {
            exportCSVUseCase.resetExportingState()
            askUserToContinueOrClearList()
        }
    }

    /**
     * Visibility is set synchronously, before the coroutine that relaunches collection and starts
     * the camera.
     */
    fun onStart() {
        scannerVisibilityUseCase.setVisibility(Visibility.VISIBLE)
        viewModelScope.launch {
            // onStop cancels scanJob, so onStart must relaunch scan results collection before the
            // camera starts, or nothing is collected after returning. A state emission that waited
            // on the same job may have relaunched it already.
            val oldJob = scanJob
            oldJob.cancelAndJoin()
            if (scanJob === oldJob) scanJob = mainUseCase.scanResults().launchIn(viewModelScope)
            cameraUseCase.start()
        }
    }

    /**
     * Visibility is set first. Inside the coroutine, the camera stops, then the collector is
     * cancelled and joined, and only then is the scanner closed through the export use case.
     */
    fun onStop() {
        scannerVisibilityUseCase.setVisibility(Visibility.HIDDEN)
        viewModelScope.launch {
            cameraUseCase.stop()
            scanJob.cancelAndJoin()
            exportCSVUseCase.closeScanner()
        }
    }

    /**
     * scanJob is cancelled without joining. runBlocking runs stopModeSpecificScanning on the
     * calling thread and returns only when it is done.
     */
    public override fun onCleared() {
        scanJob.cancel()
        runBlocking { stopModeSpecificScanning() }
    }

    companion object
}
