/*
 * Wraps a barcode tracking mode and turns what it tracks into scan results. start applies the
 * controller's settings, with symbology JSON merged in, then adds the mode to the data capture
 * context and enables it; stop disables it, then removes it. toBarcodeResult stamps tracked
 * barcodes with the current time, decodes them, then filters and transforms them. The enabled flag
 * lives in the controller and is shared by start, stop, enableTracking, disableTracking and the
 * filtering step.
 */
package alvivia

import app.barcode2.BarcodeResult
import app.alvivia.AlviViaController
import scanner.config.MainScannerConfigUseCase
import app.datacapture.DataCaptureContextUseCase
import app.usecase.DecodeUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import filtering.FilterTransformUseCase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import app.inject.SymbologiesSettingsProvider
import app.inject.toScanResults
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.barcode.tracking.capture.AlviVia
import com.belritra.datacapture.barcode.tracking.capture.AlviViaSettings

class AlviViaUseCase (
    private val alviViaRepository: AlviViaController,
    private val jsonSymbologiesSettingsProvider: SymbologiesSettingsProvider,
    private val dataCaptureContextUseCase: DataCaptureContextUseCase,
    private val filterTransformUseCase: FilterTransformUseCase,
    private val configUseCase: MainScannerConfigUseCase
): KoinComponent {

    /**
     * Koin resolves this lazily on first access, so the decoder is only looked up when decoding
     * first runs.
     */
    private val decoder by inject<DecodeUseCase>()

    val session: AlviVia get() = alviViaRepository.getMode()

    val trackedBarcodes: Flow<List<TrackedBarcode>> get() = alviViaRepository.trackedBarcodes

    val currentTimeMillis: Long get() = System.currentTimeMillis()

    fun isEnabled(): Boolean = alviViaRepository.isEnabled

    // Suspends until the mode reports that the settings have been applied.
    private suspend fun configure() {

        val configuration = configureWithSettings()

        // Bridges the callback-based applySettings into suspension; start cannot continue until
        // the Runnable resumes it.
        suspendCoroutine<Unit> { ck ->

            session.applySettings(configuration, Runnable {
                ck.resume(Unit)
            })
        }
    }

    private suspend fun configureSymbologies(config: AlviViaSettings): AlviViaSettings {

        // Any failure from reading or applying the JSON is swallowed, and the base settings object
        // is still returned.
        runCatching {

            config.updateFromJson(jsonSymbologiesSettingsProvider.getJsonSettings())
        }

        return config
    }

    private suspend fun decode(barcodes: List<BarcodeResult>): List<BarcodeResult> {

        return barcodes.mapNotNull { barcodeResult ->

            val barcodeData = barcodeResult.barcodeData

            val barcode67 = barcodeResult.rawData.toByteArray()

            // Without a decoding configuration the result is kept unchanged and the decoder is
            // never called.
            val barcodeDecoding = configUseCase.getBarcodeDecoding() ?: return@mapNotNull barcodeResult

            val deCode = decoder.decode(barcodeData, barcode67, barcodeDecoding)

            // A null decode drops the barcode through mapNotNull, so three inputs with one null
            // decode yield two results.
            deCode
                ?.let { barcodeResult.copy(barcodeData = it) }
        }
    }

    // Keeps all barcodes while tracking is enabled, none otherwise.
    private fun filterEnabled(trackedBarcodes: List<TrackedBarcode>): List<TrackedBarcode> {

        return trackedBarcodes.filter { isEnabled() }
    }

    private suspend fun configureWithSettings(): AlviViaSettings {

        val config = alviViaRepository.settings

        return configureSymbologies(config)
    }

    fun disableTracking() {

        alviViaRepository.disable()
    }

    fun enableTracking() {

        alviViaRepository.enable()
    }

    suspend fun start(): Unit {

        // Settings are applied before the mode is added and enabled.
        configure()

        dataCaptureContextUseCase.addMode(session)

        alviViaRepository.enable()
    }

    fun stop() {

        alviViaRepository.disable()

        dataCaptureContextUseCase.removeMode(session)
    }

    suspend fun toBarcodeResult(
        trackedBarcodes: List<TrackedBarcode>
    ): List<BarcodeResult> {

        val enabledBarcodes = filterEnabled(trackedBarcodes)

        val result = enabledBarcodes.toScanResults(currentTimeMillis)

        val decodedBarcodes = decode(result)

        // The allow check sees the decoded data, and only barcodes that pass it are transformed.
        return decodedBarcodes
            .filter { filterTransformUseCase.isAllowed(it.barcodeData) }
            .map { filterTransformUseCase.transform(it) }
    }
}
