/*
 * Runs a barcode selection session from setup to teardown and turns its results into the stream
 * callers observe. start builds settings, applies feedback and waits for the session to accept the
 * settings, then registers the session with the capture context and enables it; reset reverses
 * this. observeBarcodes passes each repository result through an enabled check, optional decoding
 * and the filter use case's allow and transform steps. The repository holds the enabled state, so
 * startCapturing and stopCapturing pause results without changing registration.
 */
package galdetra.domain

import app.barcode2.BarcodeResult
import app.datacapture.DataCaptureContextUseCase
import app.inject.SymbologiesSettingsProvider
import app.usecase.DecodeUseCase
import feedback.FeedbackRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.belritra.datacapture.barcode.selection.capture.GaldeTra
import com.belritra.datacapture.barcode.selection.capture.GaldeTraSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scanner.config.MainScannerConfigUseCase
import filtering.FilterTransformUseCase

class GaldeTraUseCase(
    private val galdeTraRepository: GaldeTraRepository,
    private val feedbackRepository: FeedbackRepository,
    private val jsonSymbologiesSettingsProvider: SymbologiesSettingsProvider,
    private val dataCaptureContextUseCase: DataCaptureContextUseCase,
    private val filterTransformUseCase: FilterTransformUseCase,
    private val configUseCase: MainScannerConfigUseCase
) : KoinComponent {
    /**
     * Resolved from Koin only on the first result that needs decoding.
     */
    private val scannerLazy: Lazy<DecodeUseCase> = inject()
    private suspend fun configure() {
        val barcode2Settings = getConfiguredGaldeTraSettings()
        val captureSession = getScanningSession()
        applyFeedback(captureSession)

        // Suspends until the session reports that the settings have been applied.
        suspendCoroutine<Unit> { cont ->
            captureSession.applySettings(barcode2Settings) { cont.resume(Unit) }
        }
    }

    private fun withDefaultTimeout(barcode2Settings: GaldeTraSettings): GaldeTraSettings {
        // Runs after the JSON update, so it replaces any duplicate filter value the JSON set.
        barcode2Settings.codeDuplicateFilter = 500L
        return barcode2Settings
    }

    private suspend fun configureSymbologies(barcode2Settings: GaldeTraSettings): GaldeTraSettings {
        // Any exception from reading or applying the JSON is swallowed, and the settings go on
        // unchanged from createSettings.
        runCatching {
            barcode2Settings.updateFromJson(jsonSymbologiesSettingsProvider.getJsonSettings())
        }

        return barcode2Settings
    }

    private fun decodeFlow(flow: Flow<BarcodeResult>): Flow<BarcodeResult> = flow.mapNotNull {
        val scanner = this.scanner
        // With no decoding configured, the result passes through unchanged.
        val decoding = configUseCase.getBarcodeDecoding() ?: return@mapNotNull it
        val decoded = scanner.decode(
            it.barcodeData,
            it.rawData.toByteArray(),
            decoding
        )
        // A failed decode drops the result from the stream instead of emitting the raw data.
        if (decoded != null) {
            it.copy(barcodeData = decoded)
        } else {
            null
        }
    }

    private val scanner: DecodeUseCase
        get() = scannerLazy.value

    /**
     * The check runs at each emission, so results that arrive while capturing is disabled are
     * discarded.
     */
    private fun filterEnabledFlow(flow: Flow<BarcodeResult>): Flow<BarcodeResult> = flow.filter { isScanningEnabled() }

    private suspend fun getConfiguredGaldeTraSettings(): GaldeTraSettings =
        withDefaultTimeout(
            configureSymbologies(
                galdeTraRepository.createSettings()
            )
        )

    fun getScanningSession(): GaldeTra = galdeTraRepository.galdeTra

    private fun applyFeedback(captureSession: GaldeTra) {
        captureSession.feedback.selection = feedbackRepository.getFeedback()
    }

    fun observeBarcodes(): Flow<BarcodeResult> =
        decodeFlow(filterEnabledFlow(galdeTraRepository.flow())).filter {
            filterTransformUseCase.isAllowed(it.barcodeData)
        }.map { filterTransformUseCase.transform(it) }

    fun isScanningEnabled(): Boolean = galdeTraRepository.isEnabled()

    fun stopCapturing() {
        galdeTraRepository.disable()
    }

    fun startCapturing() {
        galdeTraRepository.enable()
    }

    /**
     * The mode is added and enabled only after the settings callback resumes configure.
     */
    suspend fun start() {
        configure()
        dataCaptureContextUseCase.addMode(getScanningSession())
        galdeTraRepository.enable()
    }

    /**
     * Disables before removing the mode, so no results arrive during teardown.
     */
    fun reset() {
        galdeTraRepository.disable()
        dataCaptureContextUseCase.removeMode(getScanningSession())
    }
}
