/*
 * Drives the Bluetooth send flow for scanned barcodes and publishes its progress as a ScanState
 * flow. resendBarcodes reconnects within a five-second limit. It then takes barcodes from the
 * built list or, in continuous mode, from the last scan results, and hands them to sendData.
 * sendData pauses the camera outside continuous mode and collects the send results into
 * BarcodeSendCollector, which maps each result to a state. reset and sendNewList return the state
 * to Idle and resume the camera.
 */
package bluetooth2

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.barcode2.BarcodeWithQuantity
import app.barcode2.toBarcodeWithQuantities
import app.bluetooth.send.BluetoothSendUseCase
import app.bluetooth.send.SendResult
import app.camera.CameraUseCase
import app.scan.domain.ScanEventBus
import app.scanresults.ScanResultsStore
import bluetooth.BluetoothConnectionUseCase
import bluetooth.BluetoothConnectionState
import com.belritra.configs.bluetooth.ScanningBehaviour
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import listbuilding.ListBuildingUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.getScopeId
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import scanner.config.MainScannerConfigUseCase
import wedge.AppListener

class BluetoothModeUseCase(
    private val closeScannerUseCase: ScanEventBus,
    private val listBuildingUseCase: ListBuildingUseCase,
    private val lastResultRepository: ScanResultsStore,
    private val cameraUseCase: CameraUseCase,
    private val configUseCase: MainScannerConfigUseCase,
) : KoinComponent {

    companion object

    private val scanner: EventHandler by inject()

    // Scope holding the Bluetooth components, created on first use.
    private val bluetoothScope: Scope
        get() = getKoin().getOrCreateScope<AppListener>(AppListener.getScopeId())

    /**
     * Resolved from the Bluetooth scope on every access, so each read goes through a scope lookup.
     */
    private val connectionService: BluetoothConnectionUseCase
        get() = bluetoothScope.get()

    private val barcodeService: BluetoothSendUseCase
        get() = bluetoothScope.get()

    private val state = MutableStateFlow<ScanState>(ScanState.Idle)
    val stateFlow: StateFlow<ScanState> get() = state

    /**
     * True only when a Bluetooth config exists and its behaviour is CONTINUOUS; a null bluetooth
     * section gives false. Every state update re-reads this from config.
     */
    private suspend fun isContinuousScanning(): Boolean =
        configUseCase
            .getGeneralConfig()
            .bluetooth?.scanningBehaviour == ScanningBehaviour.CONTINUOUS

    private fun closeScanner() {
        closeScannerUseCase.emit()
    }

    fun disconnect() {
        connectionService.disconnect()
    }

    fun stop() {
        closeScanner()
    }

    /**
     * Returns true only when the first settled state is Connected; Failed yields false. It
     * suspends until one of the two appears, so resendBarcodes bounds it with a timeout.
     */
    internal suspend fun reconnect(): Boolean {
        val connection = connectionService
        connection.reconnect()

        // Suspends until the connection settles on Connected or Failed; any other intermediate
        // states are skipped.
        val isConnected = connection.getConnectionState()
            .first { it == BluetoothConnectionState.Connected || it is BluetoothConnectionState.Failed }

        return isConnected == BluetoothConnectionState.Connected
    }

    suspend fun resendBarcodes() {
        state.value = ScanState.InProgress(isContinuousScanning())

        // A timeout yields null, which takes the failure branch just as a false reconnect result
        // does.
        withTimeoutOrNull(5_000) {
            reconnect()
        }.let { isConnected ->
            if (isConnected == true) {
                // Outside continuous mode the accumulated list is sent; in continuous mode the
                // stored scan results are converted to barcode-with-quantity entries.
                val barcodesToSend = if (!isContinuousScanning()) {
                    listBuildingUseCase.barcodes.value
                } else {
                    lastResultRepository.getBarcodeResults().value.toBarcodeWithQuantities().toList()
                }
                sendData(barcodesToSend)
            } else {
                state.value = ScanState.Failure(isContinuousScanning())
            }
        }
    }

    suspend fun reset() {
        scanner.handleEvent(AppEvent.ScanningResumed)
        state.value = ScanState.Idle
        cameraUseCase.resumeByUser()
    }

    suspend fun sendData(barcodes: List<BarcodeWithQuantity>) {
        // An empty list sends nothing and only signals the scanner to close, leaving the state as
        // it was, such as InProgress when called from resendBarcodes.
        if (barcodes.isEmpty()) {
            closeScanner()
            return
        }
        if (!isContinuousScanning()) {
            cameraUseCase.pauseByUser()
        }
        // Invoking the send service yields a flow of results, and this call suspends until that
        // flow completes.
        barcodeService(barcodes).collect(BarcodeSendCollector())
    }

    suspend fun sendNewList() {
        // Clears the built list before returning to Idle and resuming the camera.
        listBuildingUseCase.reset()
        state.value = ScanState.Idle
        cameraUseCase.resumeByUser()
    }

    private inner class BarcodeSendCollector : FlowCollector<SendResult> {
        override suspend fun emit(value: SendResult) {
            when (value) {
                SendResult.Sent -> {
                    state.value = ScanState.Success(isContinuousScanning())
                }

                is SendResult.Error -> {
                    // On an error the camera is paused even in continuous mode, so scanning stays
                    // stopped until reset or sendNewList resumes it.
                    cameraUseCase.pauseByUser()
                    state.value = ScanState.Failure(isContinuousScanning())
                }

                SendResult.Sending -> {
                    state.value = ScanState.InProgress(isContinuousScanning())
                }
            }
        }
    }
}
