/*
 * Sends scanned barcodes over a connection and publishes the scan screen's status through a
 * StateFlow. The event in the loaded scanner config picks the mode: Clear means continuous
 * scanning, Save means single list building, and Refresh handles success the same way as Clear.
 * sendData passes barcodes to the BarcodeProcessor's validate flow and maps its Loading, Failure
 * and Success results onto the state. Quitting first sends a finish message and then emits on the
 * scan event bus. The processor and the connection are looked up from a Koin scope on every
 * access, so each call uses whatever that scope holds at the time.
 */
package app.obnera

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import app.barcode2.BarcodeWithQuantity
import app.barcode2.toBarcodeWithQuantities
import app.camera.CameraUseCase
import app.licensing.ConfigurationEvent2
import lastresult.LastBarcodeResultUseCase
import core.CoreScope as LicenseScope
import app.messages2.MessageBus
import app.messages2.MessageKind
import app.scan.domain.ScanEventBus
import barcode.sync.BarcodeProcessor
import barcode.sync.BarcodeResult
import pelnoto.connection.ConnectionController
import pelnoto.connection.ConnectionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import listbuilding.ListBuildingUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.getScopeId
import org.koin.core.component.inject
import pelnoto.model.ConfigResult
import scanner.config.MainScannerConfigUseCase

class PelnoToUseCase(
    private val closeScannerUseCase: ScanEventBus,
    private val listBuildingUseCase: ListBuildingUseCase,
    private val lastResultRepository: LastBarcodeResultUseCase,
    private val cameraUseCase: CameraUseCase,
    private val configUseCase: MainScannerConfigUseCase,
) : KoinComponent {
    companion object

    private val analytics by inject<EventHandler>()
    /**
     * Runs on every read: getOrCreateScope returns the scope with this id if it exists and creates
     * it otherwise.
     */
    private val scope
        get() = getKoin().getOrCreateScope<LicenseScope>(LicenseScope.getScopeId())
    private val scannerSession
        get() = scope.get<BarcodeProcessor>()
    private val connection
        get() = scope.get<ConnectionController>()
    private val scanStateHolder by inject<MessageBus>()

    fun disconnect2() {
        connection.disconnect()
    }

    suspend fun awaitQuit() {
        quit()
    }

    /**
     * Starts as Idle, and getState hands the same flow out as a read-only StateFlow.
     */
    private val state = MutableStateFlow<ScanStatus>(ScanStatus.Idle)
    fun getState(): StateFlow<ScanStatus> {
        return state
    }

    private suspend fun sendFinishMessage() {
        // Assumes the Barcode Link config loads as ConfigResult.Configuration, since any other result
        // makes the cast throw. collect() suspends until the finish flow completes.
        when ((configUseCase.getPelnoToConfig() as ConfigResult.Configuration).event) {
            ConfigurationEvent2.Clear -> scannerSession.sync().collect()
            // Refresh and Save finish by validating an empty list instead of calling sync.
            ConfigurationEvent2.Refresh,
            ConfigurationEvent2.Save -> scannerSession.validate(listOf()).collect()
        }
    }

    private suspend fun sendSuccessfulMessage() {
        // Save posts a message and quits after one successful send, while Clear and Refresh stay
        // on screen; their Success carries true only for Clear.
        when ((configUseCase.getPelnoToConfig() as ConfigResult.Configuration).event) {
            ConfigurationEvent2.Refresh,
            ConfigurationEvent2.Clear -> state.value = ScanStatus.Success(isContinuousScanning())
            ConfigurationEvent2.Save -> {
                scanStateHolder.post(MessageKind.KindOne)
                quit()
            }
        }
    }

    suspend fun sendNewList() {
        // Clears the built list and goes back to Idle before the camera runs again.
        listBuildingUseCase.reset()
        state.value = ScanStatus.Idle
        cameraUseCase.resumeByUser()
    }

    private suspend fun isContinuousScanning(): Boolean {
        return (configUseCase.getPelnoToConfig() as ConfigResult.Configuration).event == ConfigurationEvent2.Clear
    }

    private suspend fun isSingleListBuilding(): Boolean {
        return (configUseCase.getPelnoToConfig() as ConfigResult.Configuration).event == ConfigurationEvent2.Save
    }

    /**
     * In Save mode the first call sets Stopped and returns true, so sendData holds the send back.
     * The next call sees Stopped and returns false, which lets the same barcodes go through. In
     * the other modes it returns false.
     */
    private suspend fun needsConfirmation() =
        if (isSingleListBuilding() && state.value != ScanStatus.Stopped) {
            state.value = ScanStatus.Stopped
            true
        } else false

    private suspend fun quit() {
        // The finish flow is fully collected before the close event is emitted.
        sendFinishMessage()
        closeScannerUseCase.emit()
    }

    internal suspend fun reconnect(): Boolean {
        val controller = connection
        controller.reset()
        // Suspends until the state becomes Connected or any Error, skipping every other state.
        val connected = controller.state.first {
            it == ConnectionState.Connected || it is ConnectionState.Error
        }
        // An Error result gives false.
        return connected == ConnectionState.Connected
    }

    suspend fun resendBarcodes() {
        state.value = ScanStatus.InProgress(isContinuousScanning())
        // Gives the connection five seconds to come back before reporting a failure
        when (withTimeoutOrNull(5_000) {
            reconnect()
        }) {
            true ->
                if (isContinuousScanning()) {
                    // Continuous mode resends the last scan result, and the other modes resend the
                    // list built so far.
                    val barcodes = lastResultRepository.lastResult.value
                        .toBarcodeWithQuantities()
                        .toList()
                    sendData(barcodes)
                } else {
                    sendData(listBuildingUseCase.barcodes.value)
                }

            else -> state.value = ScanStatus.Failure(isContinuousScanning())
        }
    }

    suspend fun resumeScanning() {
        // Logs the resume before resetting the state to Idle.
        analytics.handleEvent(AppEvent.ScanningResumed)
        state.value = ScanStatus.Idle
        cameraUseCase.resumeByUser()
    }

    suspend fun sendData(barcodes: List<BarcodeWithQuantity>) {
        // An empty list quits without contacting the processor.
        if (barcodes.isEmpty()) {
            quit()
        } else {
            // In the list modes the camera pauses while the send runs.
            if (!isContinuousScanning()) {
                cameraUseCase.pauseByUser()
            }

            if (!needsConfirmation()) {
                scannerSession.validate(barcodes).collect {
                    when (it) {
                        is BarcodeResult.Failure -> {
                            // A failure pauses the camera even in continuous mode, so the user
                            // must resume or retry.
                            cameraUseCase.pauseByUser()
                            state.value = ScanStatus.Failure(isContinuousScanning())
                        }
                        BarcodeResult.Loading -> {
                            state.value = ScanStatus.InProgress(isContinuousScanning())
                        }
                        BarcodeResult.Success -> {
                            sendSuccessfulMessage()
                        }
                    }
                }
            }
        }
    }
}
