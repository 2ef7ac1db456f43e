package dorvidor

import app.barcode2.BarcodeResult
import app.camera.CameraUseCase
import app.camera.settings.CameraSettingsSource
import app.overlay4.OverlayUseCase
import galdetra.domain.GaldeTraUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import scanner.config.MainScannerConfigUseCase
import scanning.mode.SecondaryMode

class DorviDorUseCase(
    private val galdeTraUseCase: GaldeTraUseCase,
    private val overlayUseCase: OverlayUseCase,
    private val cameraUseCase: CameraUseCase,
    private val configUseCase: MainScannerConfigUseCase,
    private val cameraSettingsProvider: CameraSettingsSource,
) : SecondaryMode {

    override fun onStop() {
        galdeTraUseCase.stopCapturing()
    }

    override fun onStart() {
        galdeTraUseCase.startCapturing()
    }

    /**
     * Each collection applies camera settings, adds the overlay and starts selection. Each barcode
     * becomes a one-item list. Its end (an upstream error, or the collection cancelled by a mode
     * switch) tears down the overlay and removes the mode; an error completes the flow instead of
     * rethrowing.
     */
    override fun scanResults(): Flow<List<BarcodeResult>> =
        galdeTraUseCase.observeBarcodes()
            .map { listOf(it) }
            .onStart { start() }
            .onCompletion { finishScan() }
            .catch { }

    override suspend fun prepare() {
        // Capture is paused while the overlay is cleared, then restarted.
        galdeTraUseCase.stopCapturing()
        overlayUseCase.clearOverlay()
        galdeTraUseCase.startCapturing()
    }

    private suspend fun start() {
        // Settings are applied before the camera resumes.
        cameraUseCase.applySettings(getCameraSettings())

        cameraUseCase.resumeByUser()
        overlayUseCase.addOverlay()
        galdeTraUseCase.start()
    }

    internal suspend fun getCameraSettings() = cameraSettingsProvider.getCameraSettings().apply {
        val zoom = configUseCase.getAccuracyModeZoom().toFloat()
        zoomFactor = zoom
        // Touch zoom is 1.5 times the base; zoom 2 gives 3.0.
        zoomGestureZoomFactor = zoom * 1.5f

        // With no configured resolution, the provider's default is kept.
        configUseCase.getAccuracyModeVideoResolution()?.let {
            preferredResolution = it
        }
    }

    fun finishScan() {
        overlayUseCase.removeOverlay()
        galdeTraUseCase.reset()
    }

    private companion object
}
