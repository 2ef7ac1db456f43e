/*
 * Runs a barcode count scanning session. start loads settings from configuration, seeds the mode
 * with barcodes the products use case already holds, attaches the scan listener, adds the mode to
 * the capture context and turns the camera on. stop undoes these steps in reverse order. The
 * listener pushes only newly recognized barcodes into a shared flow, and itemsScannedFlow forwards
 * each list to the products use case. setCaptureList turns expected barcode strings into counted
 * targets, stores them and installs them as the mode's capture list.
 */
package inventorycount.domain

import com.belritra.datacapture.barcode.count.capture.BarcodeCountCaptureList as CaptureList
import com.belritra.datacapture.barcode.count.capture.TargetBarcode as CaptureListItem
import com.belritra.datacapture.barcode.count.capture.BarcodeCountCaptureListListener as CaptureListListener
import com.belritra.datacapture.barcode.data.Barcode
import app.inventorycount.BarcodeCountStore
import app.inventorycount.BarcodeStore
import app.inventorycount.CameraHolder
import app.inventorycount.DataCaptureContextHolder
import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.capture.BarcodeCountListener
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSession
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.FrameSourceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.atomic.AtomicInteger

class BarcodeCountUseCase(
    private val dataCaptureContextRepository: DataCaptureContextHolder,
    private val cameraRepository: CameraHolder,
    private val barcodeCountRepository: BarcodeCountStore,
    private val productsRepository: BarcodeStore,
    private val inventoryCountConfigurationUseCase: InventoryCountConfigurationUseCase,
    private val inventoryCountProductsUseCase: InventoryCountProductsUseCase
) {

    /**
     * Holds how many of the session's recognized barcodes were already emitted; for example, with
     * 5 recognized and a count of 3, only barcodes 4 and 5 are emitted and the count becomes 5.
     */
    private val previousScannedCount = AtomicInteger(0)
    /**
     * One extra buffer slot lets tryEmit from the scan callback succeed without suspending while a
     * slot is free; with replay 0, lists emitted while nobody collects are not kept.
     */
    private val scannedItems = MutableSharedFlow<List<Barcode>>(extraBufferCapacity = 1)

    /**
     * Only BarcodeCount values from the store pass through, so callers using first() suspend until
     * one arrives.
     */
    val barcodeCountFlow: Flow<BarcodeCount>
        get() = barcodeCountRepository.countFlow.filterIsInstance<BarcodeCount>()

    val itemsScannedFlow: Flow<List<Barcode>>
        get() = scannedItems.onEach(inventoryCountProductsUseCase::itemsScanned)

    /**
     * Applies the first available configuration result to the store; start calls this before
     * reading the mode so the mode uses these settings.
     */
    private suspend fun initBarcodeCount() {
        val settings = inventoryCountConfigurationUseCase.captureResults.first()
        barcodeCountRepository.updateSettings(settings)
    }

    // Emits only the barcodes recognized since the previous callback
    private val captureListener = object : BarcodeCountListener {
        override fun onScan(
            mode: BarcodeCount,
            session: BarcodeCountSession,
            data: FrameData
        ) {
            super.onScan(mode, session, data)
            val items =
                session.recognizedBarcodes.drop(previousScannedCount.get()) // Drop already known items
            // Recording the new total means the next callback skips these barcodes as well.
            previousScannedCount.set(session.recognizedBarcodes.size)
            // Callbacks with no new barcodes emit nothing.
            if (items.isNotEmpty()) {
                scannedItems.tryEmit(items)
            }
        }
    }

    suspend fun setCaptureList(barcodesToScan: Collection<String>) {
        // Duplicates collapse into one entry per string, with the quantity set to how often it
        // occurs; for example, A, B, A becomes A with 2 and B with 1.
        val barcodes = barcodesToScan
            .groupBy {
                it
            }.map {
                BarcodeToScan(
                    it.key, it.value.size
                )
            }

        val mode = barcodeCountFlow.first()

        productsRepository.addBarcodes(barcodes.toSet())

        // The listener overrides nothing and relies on the interface's default methods.
        val listener: CaptureListListener = object : CaptureListListener {}

        val captureList = barcodes
            .map { CaptureListItem.create(it.data, it.quantity) }


        // Installs the new list on the mode, one target per distinct string.
        mode.setBarcodeCountCaptureList(CaptureList.create(listener, captureList))
    }

    suspend fun setCaptureListFromDeepLink(deepLinkInput: InventoryCountDeepLinkInput) {
        val data = deepLinkInput.data.toList()
        setCaptureList(data)
    }

    suspend fun start() {
        initBarcodeCount()
        val mode = barcodeCountFlow.first()
        val status = inventoryCountProductsUseCase.productsStatus().first()
        // Depending on the status, either the received items or the scanned products supply the
        // barcodes handed to the mode.
        val barcodesToScan = when (status) {
            is ScanState.ScanAgainstList -> status.receivedItems
            is ScanState.ScannedItems -> status.scannedProducts
        }.map {
            it.barcode
        }
        mode.setAdditionalBarcodes(barcodesToScan)
        // The listener is attached before the camera starts, so the first frames already reach
        // onScan.
        mode.addListener(captureListener)

        dataCaptureContextRepository.context.addMode(mode)
        dataCaptureContextRepository.context.setFrameSource(cameraRepository.camera)
        cameraRepository.camera.switchToDesiredState(FrameSourceState.ON)
    }

    suspend fun stop() {
        // The count is reset so that the next session's recognized list is counted from its start.
        previousScannedCount.set(0)

        val mode = barcodeCountFlow.first()
        // The camera is turned off before the frame source and mode are detached, the reverse of
        // start.
        cameraRepository.camera.switchToDesiredState(FrameSourceState.OFF)
        dataCaptureContextRepository.context.setFrameSource(null)
        dataCaptureContextRepository.context.removeMode(mode)
        mode.removeListener(captureListener)
    }
}
