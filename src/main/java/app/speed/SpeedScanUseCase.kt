/*
 * Runs a speed scanning mode. Collecting scanResults configures and resumes the camera, shows the
 * overlay and starts capture, then turns each barcode from the capture use case into a one-item
 * list. Camera state changes drive the overlay and restart the result collection. When collection
 * ends, the overlay is removed and capture is re-enabled and attached.
 */
package app.speed

import com.belritra.datacapture.core.source.CameraSettings
import app.barcode2.BarcodeResult
import app.camera.CameraPauseState
import app.camera.CameraState
import app.camera.CameraUseCase
import app.camera.settings.CameraSettingsSource
import app.overlay4.OverlayUseCase
import barcodecapture.domain.BarcodeCaptureUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import scanner.config.MainScannerConfigUseCase
import scanning.mode.SecondaryMode

class SpeedScanUseCase(
    private val barcodeCaptureUseCase: BarcodeCaptureUseCase,
    private val overlayUseCase: OverlayUseCase,
    private val cameraUseCase: CameraUseCase,
    private val configUseCase: MainScannerConfigUseCase,
    private val cameraSettingsProvider: CameraSettingsSource
) : SecondaryMode {

    /**
     * Each call builds a new chain over cameraUseCase.getState(). Collecting it twice
     * attaches overlay handling and the scan loop twice.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun scanResults(): Flow<List<BarcodeResult>> =
        cameraUseCase.getState().onEach(::handleOverlayVisibility)
            .transformLatest {
                // transformLatest cancels the running results collection whenever the camera emits
                // a new state, then starts a new one, so results never carry over across states.
                emitAll(ScanResultFlow(barcodeCaptureUseCase.barcodeResult))
            }
            .onStart { runScanLoop() }
            .onCompletion { reset() }

    /**
     * prepare does not enable scanning; it only clears the overlay.
     */
    override fun onStart() {
        barcodeCaptureUseCase.enableScanning()
    }

    override suspend fun prepare() {
        overlayUseCase.clearOverlay()
    }

    override fun onStop() {
        barcodeCaptureUseCase.disableScanning()
    }

    internal suspend fun getCameraSettings(): CameraSettings {
        val settings = cameraSettingsProvider.getCameraSettings()
        // Zoom is always replaced, while resolution changes only when the config has a value;
        // otherwise the recommended value stays.
        settings.zoomFactor = configUseCase.getSpeedModeZoom()
        configUseCase.getSpeedModeVideoResolution()?.let {
            settings.preferredResolution = it
        }
        return settings
    }

    // Emits every scanned result as a single-element list
    class ScanResultFlow(private val flow: Flow<BarcodeResult>) : Flow<List<BarcodeResult>> {

        override suspend fun collect(collector: FlowCollector<List<BarcodeResult>>) {
            flow.collect(ScanResultCollector(collector))
        }


        class ScanResultCollector(private val collector: FlowCollector<List<BarcodeResult>>) :
            FlowCollector<BarcodeResult> {
            override suspend fun emit(value: BarcodeResult) {
                collector.emit(listOf(value))
            }
        }
    }

    private suspend fun handleOverlayVisibility(cameraState: CameraState) {
        // Called for every camera state, so a repeated resumed state calls addOverlay again.
        when (cameraState.cameraPauseState) {
            CameraPauseState.ResumedState -> {
                overlayUseCase.addOverlay()
            }

            CameraPauseState.PausedState, CameraPauseState.StoppedState -> {
                overlayUseCase.removeOverlay()
            }
        }
    }

    private suspend fun runScanLoop() {
        // Settings are applied before resuming, so the camera comes up with the speed-mode zoom
        // and resolution.
        val settings = getCameraSettings()
        cameraUseCase.applySettings(settings)
        cameraUseCase.resumeByUser()
        overlayUseCase.addOverlay()
        barcodeCaptureUseCase.start()
    }

    /**
     * Public, and also the completion step of scanResults.
     */
    fun reset() {
        overlayUseCase.removeOverlay()
        barcodeCaptureUseCase.enableAndAttach()
    }
}
