/*
 * Wraps a barcode capture mode so callers can configure, start, stop and consume its scan results.
 * start() applies JSON symbology settings to the holder's settings, sets the success feedback,
 * waits for the settings to apply, then adds the mode to the data capture context and enables
 * capture. barcodeResult turns the holder's raw results into a pipeline that drops results while
 * capture is disabled, debounces quick repeats, optionally decodes the data, then filters and
 * transforms it. Every collector of barcodeResult shares the debounce map lastSeenTimes, which is
 * cleared when the pipeline fails.
 */
package barcodecapture.domain

import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import scanner.config.MainScannerConfigUseCase
import app.datacapture.DataCaptureContextUseCase
import app.usecase.DecodeUseCase
import feedback.FeedbackRepository
import filtering.FilterTransformUseCase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.barcode.capture.BarcodeCaptureHolder
import app.barcode2.BarcodeResult
import app.inject.SymbologiesSettingsProvider

class BarcodeCaptureUseCase(
    private val barcodeCaptureRepository: BarcodeCaptureHolder,
    private val feedbackRepository: FeedbackRepository,
    private val jsonSymbologiesSettingsProvider: SymbologiesSettingsProvider,
    private val dataCaptureContextUseCase: DataCaptureContextUseCase,
    private val filterTransformUseCase: FilterTransformUseCase,
    private val configUseCase: MainScannerConfigUseCase,
) : KoinComponent {
    /**
     * Holds the last timestamp seen for each barcode data string; it is updated for every result,
     * including those that are dropped.
     */
    private val lastSeenTimes = mutableMapOf<String, Long>()
    private val cache by inject<DecodeUseCase>()

    fun getDataCaptureContext(): BarcodeCapture {
        return barcodeCaptureRepository.barcodeCapture
    }

    /**
     * A new flow is built on each access. A failure anywhere upstream clears the debounce map and
     * ends the flow without rethrowing.
     */
    val barcodeResult: Flow<BarcodeResult>
        get() = barcodeCaptureRepository.scanResults
            .filterIsEnabled()
            .applySupermarketFilter()
            .decode()
            .filter { filterTransformUseCase.isAllowed(it.barcodeData) }
            .map { filterTransformUseCase.transform(it) }
            .catch { lastSeenTimes.clear() }

    // Drops a repeat of the same data seen again within DEBOUNCE_MS.
    private fun Flow<BarcodeResult>.applySupermarketFilter(): Flow<BarcodeResult> = flow {
        collect { result ->
            val lastSeen = lastSeenTimes[result.barcodeData]
            // The timestamp is stored even when a result is dropped, so a steady repeat stays
            // suppressed. For example, data at 0 emits, at 400 drops, at 800 drops (400 after
            // 400), and at 1300 emits.
            if (lastSeen == null || result.timestamp - lastSeen >= DEBOUNCE_MS) {
                emit(result)
            }
            lastSeenTimes[result.barcodeData] = result.timestamp
        }
    }

    /**
     * Without a decoding config the result passes through unchanged; if decoding returns null, the
     * result is dropped.
     */
    private fun Flow<BarcodeResult>.decode(): Flow<BarcodeResult> = mapNotNull { result ->
        val decoding = configUseCase.getBarcodeDecoding() ?: return@mapNotNull result
        val decoded = cache.decode(result.barcodeData, result.rawData.toByteArray(), decoding)

        decoded?.let { result.copy(barcodeData = it) }
    }

    private fun Flow<BarcodeResult>.filterIsEnabled(): Flow<BarcodeResult> = flow {
        collect {
            // This is checked for each result as it arrives, so enabling or disabling takes effect
            // on the next result.
            if (isEnabled()) {
                emit(it)
            }
        }
    }

    private suspend fun configureWithDefaults(): BarcodeCaptureSettings {
        return configureSymbologies(barcodeCaptureRepository.settings)
    }

    private suspend fun configureSymbologies(settings: BarcodeCaptureSettings): BarcodeCaptureSettings {
        // A failure while reading or applying the JSON is swallowed, and the same settings
        // instance is still returned.
        runCatching {
            settings.updateFromJson(jsonSymbologiesSettingsProvider.getJsonSettings())
        }
        return settings
    }

    private suspend fun configure() {
        val settings = configureWithDefaults()
        val dataCaptureContext = getDataCaptureContext()
        attachFeedback(dataCaptureContext)
        // Suspends until the settings have been applied.
        suspendCoroutine<Unit> { continuation ->
            dataCaptureContext.applySettings(settings) { continuation.resume(Unit) }
        }
    }

    private fun attachFeedback(context: BarcodeCapture) {
        context.feedback.success = feedbackRepository.getFeedback()
    }

    fun isEnabled(): Boolean {
        return barcodeCaptureRepository.isEnabled
    }

    fun enableScanning() {
        barcodeCaptureRepository.enableCapture()
    }

    fun disableScanning() {
        barcodeCaptureRepository.disableCapture()
    }

    suspend fun start() {
        // configure must finish before the mode is added to the context and capture is enabled.
        configure()
        val dataCaptureContext = getDataCaptureContext()
        dataCaptureContextUseCase.addMode(dataCaptureContext)
        barcodeCaptureRepository.enableCapture()
    }

    fun enableAndAttach() {
        // Capture is disabled before the mode is removed from the context.
        barcodeCaptureRepository.disableCapture()
        dataCaptureContextUseCase.removeMode(getDataCaptureContext())
    }

    companion object {
        private const val DEBOUNCE_MS = 500L
    }
}
