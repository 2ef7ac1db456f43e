package galdetra.domain

import app.barcode2.BarcodeResult
import app.datacapture.DataCaptureContextUseCase
import app.inject.SymbologiesSettingsProvider
import decoder.FirstService
import feedback.FeedbackRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import l7.c_2
import l7.x_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import scanner.config.MainScannerConfigUseCase
import transform.FilterTransformUseCase

internal class GaldeTraUseCase(
    private val galdeTraRepository: GaldeTraRepository,
    private val feedbackRepository: FeedbackRepository,
    private val jsonSymbologiesSettingsProvider: SymbologiesSettingsProvider,
    private val dataCaptureContextUseCase: DataCaptureContextUseCase,
    private val filterTransformUseCase: FilterTransformUseCase,
    private val configUseCase: MainScannerConfigUseCase
) : KoinComponent {
    /**
     * Resolved lazily, so the decoder is first looked up when a result is decoded, not at
     * construction.
     */
    private val scannerLazy: Lazy<FirstService> = inject()
    private suspend fun configure() {
        val barcode2Settings = getConfiguredGaldeTraSettings()
        val captureSession = getScanningSession()
        applyFeedback(captureSession)

        // Suspends until the session reports that the settings have been applied.
        suspendCoroutine<Unit> { cont ->
            captureSession.i(barcode2Settings) { cont.resume(Unit) }
        }
    }

    private fun withDefaultTimeout(barcode2Settings: x_2): x_2 {
        barcode2Settings.b(X7.a_2.a(500L))
        return barcode2Settings
    }

    private suspend fun configureSymbologies(barcode2Settings: x_2): x_2 {
        // Any failure while reading or applying the symbology settings is swallowed, so the
        // settings keep whatever symbologies they already had.
        runCatching {
            barcode2Settings.d(jsonSymbologiesSettingsProvider.getJsonSettings())
        }

        return barcode2Settings
    }

    /**
     * Results for which decode returns null are dropped rather than passed on undecoded.
     */
    private fun decodeFlow(flow: Flow<BarcodeResult>): Flow<BarcodeResult> = flow.mapNotNull {
        val scanner = this.scanner
        val decoded = scanner.decode(
            it.barcodeData,
            it.rawData.toByteArray(),
            configUseCase.getBarcodeDecoding()
        )
        if (decoded != null) {
            it.copy(barcodeData = decoded)
        } else {
            null
        }
    }

    private val scanner: FirstService
        get() = scannerLazy.value

    private fun filterEnabledFlow(flow: Flow<BarcodeResult>): Flow<BarcodeResult> = flow.filter { isScanningEnabled() }

    /**
     * Both steps mutate and return the same settings object from the repository.
     */
    private suspend fun getConfiguredGaldeTraSettings(): x_2 =
        withDefaultTimeout(
            configureSymbologies(
                galdeTraRepository.getSettings()
            )
        )

    fun getScanningSession(): c_2 = galdeTraRepository.getScanningSession()

    private fun applyFeedback(captureSession: c_2) {
        captureSession.k().c(feedbackRepository.getFeedback())
    }

    /**
     * Results pass, in order, through the enabled check at arrival time, decoding, the symbology
     * filter on the decoded data, then the transform.
     */
    fun observeBarcodes(): Flow<BarcodeResult> =
        decodeFlow(filterEnabledFlow(galdeTraRepository.getBarcodes())).filter {
            filterTransformUseCase.isSymbologyEnabled(it.barcodeData)
        }.map { filterTransformUseCase.transform(it) }

    fun isScanningEnabled(): Boolean = galdeTraRepository.isEnabled()

    fun stopCapturing() {
        galdeTraRepository.stopCapturing()
    }

    fun startCapturing() {
        galdeTraRepository.startCapturing()
    }

    /**
     * The settings must be fully applied (configure suspends until then) before the session is
     * added as a mode and capturing starts.
     */
    suspend fun start() {
        configure()
        dataCaptureContextUseCase.addMode(getScanningSession())
        galdeTraRepository.startCapturing()
    }

    /**
     * Capturing stops before the session is removed as a mode, the reverse of start().
     */
    fun reset() {
        galdeTraRepository.stopCapturing()
        dataCaptureContextUseCase.removeMode(getScanningSession())
    }
}
