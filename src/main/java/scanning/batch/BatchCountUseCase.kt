/*
 * Runs batch counting as a secondary scanning mode. Collecting scanResults sets the mode up: it
 * tracks entry, applies camera settings with the batch resolution override, resumes the camera and
 * starts counting. When that collection ends, it flushes the counted state. onStart and onStop
 * only enable or disable counting between those points, and reset stops it.
 */
package scanning.batch

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.barcode2.BarcodeResult
import app.barcodecount.BarcodeCountUseCase
import app.camera.CameraUseCase
import app.camera.settings.CameraSettingsSource
import com.belritra.datacapture.core.source.CameraSettings
import com.belritra.datacapture.core.source.VideoResolution
import com.belritra.scanning.barcodecount.domain.BarcodeCountCaptureState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scanner.config.MainScannerConfigUseCase
import scanning.mode.SecondaryMode

class BatchCountUseCase(
    private val cameraUseCase: CameraUseCase,
    private val configUseCase: MainScannerConfigUseCase,
    private val barcodeCountUseCase: BarcodeCountUseCase,
    private val cameraSettingsProvider: CameraSettingsSource,
) : SecondaryMode, KoinComponent {

    private val analytics: EventHandler by inject()

    override fun scanResults(): Flow<List<BarcodeResult>> {
        // catch sits after onCompletion, so an upstream error still triggers the flush and is then
        // swallowed, and collectors see a normal end.
        return barcodeCountUseCase.getResults()
            .onStart { start() }
            // Its end, by an error or by a mode switch cancelling the collection, removes the mode.
            .onCompletion { flushResults() }
            .catch { }
    }

    /**
     * Setup is deferred to start, which runs when scanResults is collected.
     */
    override suspend fun prepare() = Unit

    /**
     * Every new collection reruns this, sending the analytics event again.
     */
    private suspend fun start() {
        trackStart()
        cameraUseCase.applySettings(getCameraSettings())
        cameraUseCase.resumeByUser()
        barcodeCountUseCase.start()
    }

    override fun onStop() {
        barcodeCountUseCase.disable()
    }

    override fun onStart() {
        barcodeCountUseCase.enable()
    }

    fun getCaptureState(): StateFlow<BarcodeCountCaptureState> {
        return barcodeCountUseCase.getCaptureState()
    }

    /**
     * This is called from onCompletion in scanResults and can also be called directly.
     */
    fun flushResults() {
        barcodeCountUseCase.prepare()
    }

    fun reset() {
        barcodeCountUseCase.stop()
    }

    /**
     * With no batch resolution in the config, the provider's settings are returned unchanged.
     */
    internal suspend fun getCameraSettings(): CameraSettings {
        val settings: CameraSettings = cameraSettingsProvider.getCameraSettings()
        val mode: VideoResolution? = configUseCase.getBatchModeVideoResolution()
        // Only override the resolution when the config defines one for batch mode
        mode?.let {
            settings.preferredResolution = it
        }
        return settings
    }

    private fun trackStart() {
        // Batch count is always reported as entered without a list.
        analytics.handleEvent(AppEvent.EnterCount(listAvailability = AppEvent.ListAvailability.ListNotAvailable))
    }
}
