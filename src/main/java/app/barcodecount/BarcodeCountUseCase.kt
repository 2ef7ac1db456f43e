/*
 * Drives a barcode-count capture mode and turns its growing list of scanned barcodes into filtered
 * results. start waits for the settings callback, then attaches the listener, adds the mode to the
 * capture context and enables it, while prepare undoes those steps and zeroes previousCount.
 * getResults chains the extensions in order: lists are skipped while the mode is disabled, cut to
 * newly appended items, timestamped, optionally decoded, then filtered and transformed.
 */
package app.barcodecount

import com.belritra.datacapture.barcode.data.Barcode
import app.barcode2.BarcodeResult
import app.barcodecount.data.BarcodeCountRepository
import app.datacapture.DataCaptureContextUseCase
import app.usecase.DecodeUseCase
import filtering.FilterTransformUseCase
import scanner.config.MainScannerConfigUseCase
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.scanning.barcodecount.domain.BarcodeCountCaptureState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BarcodeCountUseCase(
    private val repository: BarcodeCountRepository,
    private val listener: BarcodeCountListener,
    private val dataCaptureContextUseCase: DataCaptureContextUseCase,
    private val filterTransformUseCase: FilterTransformUseCase,
    private val configUseCase: MainScannerConfigUseCase
) : KoinComponent, BarcodeCountHolder {

    private val context: DecodeUseCase by inject()
    /**
     * Size of the last list seen by filterNewBarcodes; only prepare resets it, stop leaves it as
     * is.
     */
    private val previousCount = AtomicInteger(0)

    override fun getBarcodeCount(): BarcodeCount = repository.barcodeCount()

    /**
     * The enabled check runs before the new-item slice, so lists emitted while disabled do not
     * advance previousCount and their barcodes come out with the next enabled emission.
     */
    fun getResults(): Flow<List<BarcodeResult>> = repository.observeBarcodes()
        .filterEnabled()
        .filterNewBarcodes()
        .mapToBarcodeResult()
        .decodeBarcodes()
        .filterTransform()

    fun getCaptureState(): StateFlow<BarcodeCountCaptureState> = listener.captureState

    fun now() = System.currentTimeMillis()

    fun disable() {
        getBarcodeCount().isEnabled = false
    }

    fun enable() {
        getBarcodeCount().isEnabled = true
    }

    /**
     * Settings are applied and awaited before the listener and mode are attached and the mode is
     * enabled.
     */
    suspend fun start() {
        configure()
        getBarcodeCount().addListener(listener)
        dataCaptureContextUseCase.addMode(getBarcodeCount())
        getBarcodeCount().isEnabled = true
    }

    /**
     * Clears the listener and capture state but keeps the mode attached to the context.
     */
    fun stop() {
        listener.reset()
        getBarcodeCount().reset()
    }

    fun prepare() {
        previousCount.set(0)
        getBarcodeCount().isEnabled = false
        getBarcodeCount().removeListener(listener)
        dataCaptureContextUseCase.removeMode(getBarcodeCount())
    }

    private suspend fun configure() {
        val configListener = repository.createConfigListener()
        // Bridges the callback-based applySettings into a suspend call, so configure returns only
        // after the completion callback runs.
        suspendCoroutine { continuation ->
            getBarcodeCount().applySettings(configListener) {
                continuation.resume(Unit)
            }
        }
    }

    private fun Flow<List<Barcode>>.filterEnabled() = flow {
        collect { barcodeList ->
            if (getBarcodeCount().isEnabled) {
                emit(barcodeList)
            }
        }
    }

    // Emits only the barcodes added since the previous emission.
    private fun Flow<List<Barcode>>.filterNewBarcodes() = flow {
        collect { barcodeList ->
            val newBarcodes = barcodeList.drop(previousCount.get())
            previousCount.set(barcodeList.size)
            emit(newBarcodes)
        }
    }

    private fun Flow<List<Barcode>>.mapToBarcodeResult() = flow {
        // Each barcode gets its own now() call, so items of one list can carry different
        // milliseconds; null data becomes an empty string.
        collect { barcodeList ->
            emit(barcodeList.map { barcode ->
                BarcodeResult(
                    barcodeData = barcode.data.orEmpty(),
                    barcodeSymbology = barcode.symbology,
                    symbolCount = barcode.symbolCount,
                    rawData = barcode.rawData.toList(),
                    timestamp = now()
                )
            })
        }
    }

    /**
     * With no decoding configured a barcode passes unchanged; when decode returns null the barcode
     * is dropped from the list.
     */
    private fun Flow<List<BarcodeResult>>.decodeBarcodes() = transform { barcodes ->
        emit(
            barcodes.mapNotNull { barcode ->
                barcode.copy(
                    barcodeData = context.decode(
                        data = barcode.barcodeData,
                        rawData = barcode.rawData.toByteArray(),
                        decoding = configUseCase.getBarcodeDecoding() ?: return@mapNotNull barcode
                    ) ?: return@mapNotNull null
                )
            }
        )
    }

    /**
     * Filtering runs first, so matches sees the decoded data rather than the transformed result.
     */
    private fun Flow<List<BarcodeResult>>.filterTransform() = map { barcodes ->
        barcodes.filter {
            filterTransformUseCase.matches(it.barcodeData)
        }
    }.map { barcodes ->
        barcodes.map {
            filterTransformUseCase.transform(it)
        }
    }

}
