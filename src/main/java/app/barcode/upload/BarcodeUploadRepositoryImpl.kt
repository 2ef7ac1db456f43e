/*
 * Uploads barcodes through the web socket client and emits Loading, then Success or Failure, for
 * each send. validate sends a list as one capture message, status sends each shared-flow item as
 * its own message, and sync sends the capture-finished event with an empty payload. Nothing is
 * sent until a flow is collected.
 */
package app.barcode.upload

import app.barcode2.BarcodeWithQuantity
import app.barcode2.BarcodeResult as ScannedBarcode
import app.barcode2.toBarcodeWithQuantity
import app.websocket.WebSocketClient
import barcode.sync.BarcodeRepository
import barcode.sync.BarcodeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow

internal class BarcodeUploadRepositoryImpl(private val webSocketApi: WebSocketClient, private val mapper: BarcodeGrouper

) : BarcodeRepository {
    /**
     * Has no replay or buffer, so values emitted while no status collector is subscribed are
     * dropped.
     */
    private val results = MutableSharedFlow<ScannedBarcode>()

    private val resultsFlow = results.asSharedFlow()

    // Every scanned barcode is uploaded on its own as soon as it arrives.
    override val status: Flow<BarcodeResult> = flow {
        // The shared flow never completes, so this runs until the collector is cancelled, and each
        // collector uploads every item itself.
        resultsFlow.collect {
            val barcodes = listOf(it.toBarcodeWithQuantity())
            uploadData(barcodes)
        }
    }

    override fun validate(barcodes: List<BarcodeWithQuantity>): Flow<BarcodeResult> = flow {
        uploadData(barcodes)
    }

    override fun sync(): Flow<BarcodeResult> = flow {
        uploadCaptureFinishedMessage()
    }
     private suspend fun FlowCollector<barcode.sync.BarcodeResult>.uploadCaptureFinishedMessage() {
        emit(barcode.sync.BarcodeResult.Loading)
        // Any exception from sendMessage becomes a Failure holding it, and a normal return becomes
        // Success.
        val result = kotlin.runCatching {
            webSocketApi.sendMessage(BarcodeEvents.captureFinished(), BarcodeJson.emptyValue())
        }.fold(
            onSuccess = { barcode.sync.BarcodeResult.Success },
            onFailure = barcode.sync.BarcodeResult::Failure,
        )
        emit(result)
    }
     private suspend fun FlowCollector<barcode.sync.BarcodeResult>.uploadData(barcodes: List<BarcodeWithQuantity>) {
        emit(barcode.sync.BarcodeResult.Loading)
        // Building and encoding the request happen inside runCatching, so their exceptions are
        // also reported as Failure.
        val result = kotlin.runCatching {
            webSocketApi.sendMessage(
                BarcodeEvents.capture(),
                BarcodeJson.encode(mapper.buildRequest(barcodes)),
            )
        }.fold(
            onSuccess = { barcode.sync.BarcodeResult.Success },
            onFailure = barcode.sync.BarcodeResult::Failure,
        )
        emit(result)
    }

}
