/*
 * Drives the scan screen by mapping ScanAction values and lifecycle callbacks onto the capture
 * controller and publishing DorviFenState through a read-only StateFlow. startScanner launches a
 * job that starts the controller with the configured type and then collects captured labels,
 * pausing capture after each emission. Result screens are built by passing the use case's captured
 * labels through LabelResultMapper. Clear, export, list view and resume also send analytics events
 * in SLC data mode.
 */
package dorvifen.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.zallador.CaptureLabelControllerUseCase
import app.zallador.ExportLabelsUseCase
import app.zallador.DorviFenUseCase
import app.zallador.ScanSettingsRepository
import com.belritra.datacapture.core.ui.DataCaptureView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DorviFenViewModel(
    private val analytics: EventHandler,
    private val scanningDataUseCase: DorviFenUseCase,
    private val controller: CaptureLabelControllerUseCase,
    private val exportLabelsUseCase: ExportLabelsUseCase,
    private val dorviFenProvider: ScanSettingsRepository,
    private val mapper: LabelResultMapper
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Starts as paused capture with zero labels until onResume or BackToScanning calls
     * startScanner.
     */
    private val uiState = MutableStateFlow<DorviFenState>(DorviFenState.Capturing(true, 0))
    val state: StateFlow<DorviFenState> = uiState.asStateFlow()

    private fun resetCapture() {
        scanningDataUseCase.clearCapturedLabels()
        // The list is read again after clearing, so the Results state shows whatever the use case
        // still holds.
        uiState.value = DorviFenState.Results(mapper.mapCapturedLabels(scanningDataUseCase.getCapturedLabels()))
        analytics.handleEvent(AppEvent.ScanListCleared(AppEvent.DataMode.SLC))
    }

    private fun exportLabels() {
        viewModelScope.launch {
            exportLabelsUseCase.export(scanningDataUseCase.getCapturedLabels())
            analytics.handleEvent(AppEvent.ScanToCSVStarted(AppEvent.DataMode.SLC))
        }
    }

    /**
     * Each emitted label pauses capture, so scanning stops after every new label until
     * OnScanningStateChanged(true) resumes it; collect suspends for the whole life of scannerJob.
     */
    private suspend fun observeResults() {
        scanningDataUseCase.observeCapturedLabels()
            .onEach { stopUserScanning() }
            .collect()
    }

    private fun pauseScanning() {
        stopScanner()
        // stopScanner runs in its own coroutine, so this Results state is set before
        // controller.stop has finished.
        uiState.value = DorviFenState.Results(mapper.mapCapturedLabels(scanningDataUseCase.getCapturedLabels()))
        analytics.handleEvent(AppEvent.ScanListView(AppEvent.DataMode.SLC))
    }

    /**
     * Kept so that a repeated startScanner cancels the old observer; otherwise two collectors
     * would both pause the controller on each label.
     */
    private var scannerJob: Job? = null

    private fun startScanner() {
        scannerJob?.cancel()
        scannerJob = viewModelScope.launch {
            // When no type is returned the controller is neither started nor resumed, but results
            // are still observed.
            scanningDataUseCase.getDorviFenType()?.also {
                controller.start(it)
                controller.resume()
            }

            observeResults()
        }
        // Set straight away, before the launched coroutine has started the controller; the count
        // is read at this moment.
        uiState.value = DorviFenState.Capturing(false, scanningDataUseCase.getCapturedLabelCount())
    }

    private fun startUserScanning() {
        viewModelScope.launch {
            controller.resume()
            uiState.value = DorviFenState.Capturing(false, scanningDataUseCase.getCapturedLabelCount())
        }
    }

    /**
     * scannerJob is not cancelled here, so the result observer keeps running after the controller
     * stops.
     */
    private fun stopScanner() {
        viewModelScope.launch {
            controller.stop()
        }
    }

    private fun stopUserScanning() {
        viewModelScope.launch {
            controller.pause()
            // State changes only after the suspend pause call returns.
            uiState.value = DorviFenState.Capturing(true, scanningDataUseCase.getCapturedLabelCount())
        }
    }

    fun handleAction(action: ScanAction) {
        when (action) {
            ScanAction.BackToScanning -> {
                analytics.handleEvent(AppEvent.ScanningResumed)
                startScanner()
            }

            ScanAction.Clear -> {
                resetCapture()
            }

            // Both actions stop the controller and show the mapped result list.
            ScanAction.Done, ScanAction.ViewList -> {
                pauseScanning()
            }

            // Stops the controller without changing the published state.
            ScanAction.StopScanning -> stopScanner()
            is ScanAction.OnScanningStateChanged -> {
                if (action.isScanning) {
                    startUserScanning()
                } else {
                    stopUserScanning()
                }
            }

            is ScanAction.Export -> exportLabels()
        }
    }

    /**
     * Settings load in a coroutine, so the overlay appears only after loadSettings returns.
     */
    fun setupOverlay(dataCaptureView: DataCaptureView) {
        viewModelScope.launch {
            val capture = dorviFenProvider.loadSettings()
            dataCaptureView.createOverlay(capture)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        stopScanner()
    }

    override fun onResume(owner: LifecycleOwner) {
        startScanner()
    }
}
