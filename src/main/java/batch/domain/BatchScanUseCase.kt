/*
 * Runs a secondary scanning mode that streams tracked barcodes as results. Collecting the result
 * flow applies the camera settings, resumes the camera, adds the overlay and starts tracking. When
 * collection ends, the overlay is removed, tracking stops and the shared blacklist is cleared.
 * Each blacklist change re-emits the latest tracked barcodes, so the overlay processes them again.
 */
package batch.domain

import app.barcode2.BarcodeResult
import app.camera.CameraUseCase
import app.overlay4.AlviViaOverlayUseCase
import app.overlay4.OverlayUseCase
import alvivia.AlviViaUseCase
import app.camera.settings.CameraSettingsSource
import com.belritra.datacapture.core.source.CameraSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import scanner.config.MainScannerConfigUseCase
import scanning.mode.SecondaryMode

class BatchScanUseCase(
    private val alviViaUseCase: AlviViaUseCase,
    private val overlayUseCase: OverlayUseCase,
    private val alviViaOverlayUseCase: AlviViaOverlayUseCase,
    private val cameraUseCase: CameraUseCase,
    private val configUseCase: MainScannerConfigUseCase,
    private val cameraSettingsProvider: CameraSettingsSource,
    private val blacklistUseCase: BarcodeBlacklist,
) : SecondaryMode {

    override suspend fun prepare() {
        overlayUseCase.clearOverlay()
    }

    /**
     * Called from the result flow's onStart, so it runs once for each collection.
     */
    private suspend fun start() {
        cameraUseCase.applySettings(getCameraSettings())
        cameraUseCase.resumeByUser()
        overlayUseCase.addOverlay()
        alviViaUseCase.start()
    }

    /**
     * Starts from the source's settings and replaces the preferred resolution only when the config
     * gives a batch-mode value; null keeps the source's resolution.
     */
    internal suspend fun getCameraSettings(): CameraSettings {
        return cameraSettingsProvider.getCameraSettings().apply {
            configUseCase.getBatchModeVideoResolution()?.let {
                preferredResolution = it
            }
        }
    }

    /**
     * Runs when collection ends normally, by cancellation or by error, so the blacklist is empty
     * on the next collection.
     */
    fun reset() {
        overlayUseCase.removeOverlay()
        alviViaUseCase.stop()
        blacklistUseCase.clear()
    }

    override fun onStop() {
        alviViaUseCase.disableTracking()
    }

    override fun onStart() {
        alviViaUseCase.enableTracking()
    }

    override fun scanResults(): Flow<List<BarcodeResult>> {
        // Re-processes the tracked barcodes whenever the blacklist changes.
        val barcodes = combine(
            alviViaUseCase.trackedBarcodes,
            blacklistUseCase.getBlacklist(),
        ) { barcodes, _ ->
            alviViaOverlayUseCase.processBarcodes(barcodes)
            barcodes
        }

        return barcodes
            .map(alviViaUseCase::toBarcodeResult)
            .onStart { start() }
            .onCompletion { reset() }
    }
}
